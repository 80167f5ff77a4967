/*
 * An RTSP request: target Uri, method number as RtspMessages numbers it, headers and body.
 */
package unnamed;

import android.net.Uri;

public final class RtspRequestMessage {
    public final Uri uri;
    public final int method;
    public final HeaderSet headers;
    public final String body;

    public RtspRequestMessage(Uri requestUri, int requestMethod, HeaderSet headerSet, String messageBody) {
        uri = requestUri;
        method = requestMethod;
        headers = headerSet;
        body = messageBody;
    }
}
