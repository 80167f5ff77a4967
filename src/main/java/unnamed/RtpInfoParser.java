package unnamed;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public final class RtpInfoParser {
    // One entry of an RTP-Info header: a stream's URL and its first packet's sequence number and
    // RTP timestamp.
    public static final class RtpInfo {
        public final Uri uri;
        public final int sequenceNumber;
        public final long rtpTimestamp;

        public RtpInfo(Uri streamUri, int seq, long rtptime) {
            uri = streamUri;
            sequenceNumber = seq;
            rtpTimestamp = rtptime;
        }
    }

    // Entries are split by commas, their "name=value" parts by semicolons; url, seq and rtptime
    // are each required. A relative url is resolved against the session's Uri.
    public static ArrayBackedList parse(Uri sessionUri, String header) throws ParseFailure {
        ListBuilder<RtpInfo> infos = new ListBuilder<>();
        for (String entry : header.split(",")) {
            Map<String, String> params = new HashMap<>();
            for (String param : entry.split(";")) {
                String[] nameAndValue = param.trim().split("=", 2);
                if (nameAndValue.length != 2) {
                    throw ParseFailure.malformed("Malformed RTP-Info entry: " + entry, null);
                }
                params.put(nameAndValue[0], nameAndValue[1]);
            }
            String url = params.get("url");
            if (url == null) {
                throw ParseFailure.malformed("RTP-Info entry without url: " + entry, null);
            }
            Uri uri = Uri.parse(url);
            try {
                infos.add(new RtpInfo(uri.isAbsolute() ? uri : sessionUri.buildUpon().appendEncodedPath(url).build(),
                        Integer.parseInt(params.get("seq")), Long.parseLong(params.get("rtptime"))));
            } catch (NumberFormatException e) {
                throw ParseFailure.malformed("Malformed RTP-Info entry: " + entry, e);
            }
        }
        return infos.build();
    }
}
