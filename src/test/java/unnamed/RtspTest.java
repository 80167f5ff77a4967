package unnamed;

import static org.junit.Assert.*;
import static unnamed.SmallKindsTest.run;

import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RtspTest {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final List<String> errors = new ArrayList<>();
    private final RtspSession session = new RtspSession(Uri.parse("rtsp://user:secret@host/stream"), "ua",
            (message, cause) -> errors.add(cause == null ? message : cause.getClass().getSimpleName() + ": " + message), new MessageChannel(out));

    private void send(int method, Object... headers) throws IOException {
        MessageSender sender = session.messageSender;
        sender.send(sender.buildRequest(method, session.sessionId, CompactMap.create(headers.length / 2, headers, null), session.uri));
        out.reset();
    }

    private void receive(String... lines) {
        run(-1, new RtspSession.ResponseHandler(session), new ArrayBackedList<>(lines));
    }

    @Test
    public void optionsReplySendsDescribeOnceWhateverTheHeaderCase() throws Exception {
        send(4);
        receive("RTSP/1.0 200 OK", "cseq: 0", "PUBLIC: OPTIONS, DESCRIBE, SETUP", "");
        receive("RTSP/1.0 200 OK", "CSeq: 0", "Public: OPTIONS", "");
        receive("RTSP/1.0 200 OK", "CSeq: 9", "");
        assertEquals(List.of(4, 2, 10), session.supportedMethods);
        assertEquals("DESCRIBE rtsp://host/stream RTSP/1.0\r\nCSeq: 1\r\nUser-Agent: ua\r\nAccept: application/sdp\r\n\r\n", out.toString());
    }

    @Test
    public void describeReplyRecordsTheSessionDescription() throws Exception {
        send(2);
        receive("RTSP/1.0 200 OK", "CSeq: 0", "", "v=0", "s=Demo", "a=control:*", "m=video 0 RTP/AVP 96", "a=rtpmap:96 H264/90000");
        SessionDescription description = session.sessionDescription;
        assertEquals("Demo", description.sessionName);
        assertEquals("*", description.attributes.get("control"));
        assertEquals("video 0 RTP/AVP 96", description.media.get(0).mediaLine);
        assertEquals("96 H264/90000", description.media.get(0).attributes.get("rtpmap"));
    }

    @Test
    public void setupReplyRecordsTheSessionAndNeedsItsHeaders() throws Exception {
        send(10, "Transport", "RTP/AVP/TCP;interleaved=0-1");
        receive("RTSP/1.0 200 OK", "CSeq: 0", "Session: 12345678;timeout=30", "Transport: RTP/AVP/TCP;interleaved=0-1", "");
        assertEquals("12345678", session.sessionId);
        assertEquals(30_000, session.sessionTimeoutMs);
        assertEquals(1, session.rtspState);
        send(10, "Transport", "RTP/AVP/TCP;interleaved=0-1");
        receive("RTSP/1.0 200 OK", "CSeq: 1", "Session: 12345678", "");
        assertEquals(List.of("RtspFailure: unnamed.ParseFailure: Missing mandatory session or transport header"), errors);
    }

    @Test
    public void playReplyCarriesRangeAndRtpInfoOrTheirDefaults() throws Exception {
        send(6);
        receive("RTSP/1.0 200 OK", "CSeq: 0", "Range: npt=1.5-10", "RTP-Info: url=track1;seq=45102;rtptime=123456", "");
        assertEquals(1500, session.playbackRange.startTimeMs);
        assertEquals(8500, session.playbackRange.durationMs);
        RtpInfoParser.RtpInfo info = (RtpInfoParser.RtpInfo) session.rtpInfos.get(0);
        assertEquals(Uri.parse("rtsp://host/stream/track1"), info.uri);
        assertEquals(45102, info.sequenceNumber);
        assertEquals(123456, info.rtpTimestamp);
        send(6);
        receive("RTSP/1.0 200 OK", "CSeq: 1", "RTP-Info: url=track1;seq", "");
        assertSame(RangeInfo.DEFAULT, session.playbackRange);
        assertTrue(session.rtpInfos.isEmpty());
        assertEquals(2, session.rtspState);
    }

    @Test
    public void pauseReplyIsAcknowledged() throws Exception {
        session.rtspState = 2;
        send(5);
        receive("RTSP/1.0 200 OK", "CSeq: 0", "");
        assertEquals(1, session.rtspState);
    }

    @Test
    public void redirectDescribesTheNewLocation() throws Exception {
        session.rtspState = 2;
        send(2);
        receive("RTSP/1.0 302 Found", "CSeq: 0", "Location: rtsp://guest:pw@other/new", "");
        assertEquals(0, session.rtspState);
        assertEquals(Uri.parse("rtsp://other/new"), session.uri);
        assertEquals("pw", session.userInfo.password);
        assertEquals("DESCRIBE rtsp://other/new RTSP/1.0\r\nCSeq: 1\r\nUser-Agent: ua\r\nAccept: application/sdp\r\n\r\n", out.toString());
        send(2);
        receive("RTSP/1.0 301 Moved Permanently", "CSeq: 2", "");
        assertEquals(List.of("Redirection without new location."), errors);
    }

    @Test
    public void unauthorizedRequestIsRetriedOnceWithDigestOverBasic() throws Exception {
        send(2, "Accept", "application/sdp");
        receive("RTSP/1.0 401 Unauthorized", "CSeq: 0", "WWW-Authenticate: Basic realm=\"cams\"",
                "WWW-Authenticate: Digest realm=\"cams\", nonce=\"abc\"", "");
        assertEquals("DESCRIBE rtsp://host/stream RTSP/1.0\r\nCSeq: 1\r\nUser-Agent: ua\r\nAccept: application/sdp\r\n"
                + "Authorization: Digest username=\"user\", realm=\"cams\", nonce=\"abc\", uri=\"rtsp://host/stream\", "
                + "response=\"23fe54b131ec3dd0baa705f7ad67c255\"\r\n\r\n", out.toString());
        receive("RTSP/1.0 401 Unauthorized", "CSeq: 1", "WWW-Authenticate: Basic realm=\"cams\"", "");
        assertEquals(List.of("RtspFailure: DESCRIBE 401"), errors);
    }

    @Test
    public void unauthorizedWithoutUserInfoFails() throws Exception {
        session.userInfo = null;
        send(4);
        receive("RTSP/1.0 401 Unauthorized", "CSeq: 0", "WWW-Authenticate: Basic realm=\"cams\"", "");
        assertEquals(List.of("RtspFailure: OPTIONS 401"), errors);
        assertEquals("", out.toString());
    }

    @Test
    public void failedStatusesReachTheListener() throws Exception {
        send(10, "Transport", "RTP/AVP;unicast");
        receive("RTSP/1.0 461 Unsupported Transport", "CSeq: 0", "");
        send(10, "Transport", "RTP/AVP/TCP;interleaved=0-1");
        receive("RTSP/1.0 461 Unsupported Transport", "CSeq: 1", "");
        send(2);
        receive("RTSP/1.0 404 Not Found", "CSeq: 2", "");
        assertEquals(List.of("UnsupportedTransportFailure: SETUP 461", "RtspFailure: SETUP 461", "RtspFailure: DESCRIBE 404"), errors);
    }

    @Test
    public void malformedDescriptionOrRangeReachesTheListener() throws Exception {
        send(2);
        receive("RTSP/1.0 200 OK", "CSeq: 0", "", "v=0", "not sdp");
        send(6);
        receive("RTSP/1.0 200 OK", "CSeq: 1", "Range: clock=19961108T142300Z-", "");
        assertEquals(List.of("RtspFailure: unnamed.ParseFailure: Malformed SDP line: not sdp",
                "RtspFailure: unnamed.ParseFailure: Malformed Range header: clock=19961108T142300Z-"), errors);
    }

    @Test
    public void serverRequestIsAnsweredWithMethodNotAllowed() {
        session.messageSender.nextCseq = 4;
        receive("GET_PARAMETER rtsp://host/stream RTSP/1.0", "cseq: 7", "");
        assertEquals("RTSP/1.0 405 Method Not Allowed\r\nCSeq: 7\r\nUser-Agent: ua\r\n\r\n\r\n", out.toString());
        assertEquals(8, session.messageSender.nextCseq);
    }
}
