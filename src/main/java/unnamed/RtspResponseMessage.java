/*
 * An RTSP response with status code, headers and body; the two-argument constructor supplies an
 * empty body.
 */
package unnamed;

public final class RtspResponseMessage {
    public final int status;
    public final HeaderSet headers;
    public final String body;

    public RtspResponseMessage(int statusCode, HeaderSet headerSet, String messageBody) {
        status = statusCode;
        headers = headerSet;
        body = messageBody;
    }

    public RtspResponseMessage(int statusCode, HeaderSet headerSet) {
        this(statusCode, headerSet, "");
    }
}
