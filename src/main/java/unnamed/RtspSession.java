/*
 * Holds the client state of one RTSP session and advances it as responses arrive. The constructor
 * splits the given Uri into a bare Uri and any user info. ResponseHandler writes each response's
 * results into the session and moves rtspState: OPTIONS sets init and at once sends a DESCRIBE,
 * SETUP sets ready, PLAY sets playing, and an acknowledged PAUSE returns to ready. Errors reach
 * the listener.
 */
package unnamed;

import android.net.Uri;
import android.util.Log;
import android.util.SparseArray;

import java.io.IOException;
import java.util.List;

// The client side of one RTSP session.
public final class RtspSession {
    public final String userAgent;
    public final SessionListener listener;
    public final MessageChannel messageChannel;
    public final MessageSender messageSender = new MessageSender(this);
    public final SparseArray<RtspRequestMessage> pendingRequests = new SparseArray<>();
    public Uri uri;
    public UserInfo userInfo;
    public AuthInfo authInfo;
    public boolean authRetried;
    // -1 unset, 0 init, 1 ready, 2 playing.
    public int rtspState = -1;
    public String sessionId;
    public long sessionTimeoutMs;
    public FixedList supportedMethods;
    public SessionDescription sessionDescription;
    public RangeInfo playbackRange;
    public FixedList rtpInfos;

    public RtspSession(Uri sessionUri, String agent, SessionListener sessionListener, MessageChannel channel) {
        // Requests use this stripped Uri; the credentials live only in userInfo.
        uri = RtspMessages.stripUserInfo(sessionUri);
        userInfo = RtspMessages.parseUserInfo(sessionUri);
        userAgent = agent;
        listener = sessionListener;
        messageChannel = channel;
    }

    public static void logMessage(RtspSession session, List<String> lines) {
        // The session argument is not used; the lines are logged joined by newlines.
        Log.d("RtspSession", String.join("\n", lines));
    }

    public static void dispatchError(RtspSession session, RtspFailure error) {
        // The listener gets the error's message alongside the error itself.
        session.listener.onSessionError(error.getMessage(), error);
    }

    // Takes the responses to the session's requests.
    public static final class ResponseHandler {
        public final RtspSession outer;

        public ResponseHandler(RtspSession session) {
            outer = session;
        }

        public void onOptionsResponse(OptionsResponse response) throws IOException {
            outer.supportedMethods = response.supportedMethods;
            outer.rtspState = 0;
            MessageSender sender = outer.messageSender;
            // Method 2 is DESCRIBE, asking for SDP; sessionId stays null unless a SETUP response
            // has set it.
            sender.send(sender.buildRequest(2, outer.sessionId, CompactMap.create(1, new Object[] {"Accept", "application/sdp"}, null), outer.uri));
        }

        public void onDescribeResponse(DescribeResponse response) {
            outer.sessionDescription = response.sessionDescription;
            outer.rtspState = 0;
        }

        public void onSetupResponse(SetupResponse response) {
            outer.sessionId = response.sessionHeader.sessionId;
            outer.sessionTimeoutMs = response.sessionHeader.timeoutMs;
            outer.rtspState = 1;
        }

        public void onPlayResponse(PlayResponse response) {
            outer.playbackRange = response.range;
            outer.rtpInfos = response.rtpInfos;
            outer.rtspState = 2;
        }

        // A PAUSE was acknowledged.
        public void onAcknowledged() {
            outer.rtspState = 1;
        }
    }
}
