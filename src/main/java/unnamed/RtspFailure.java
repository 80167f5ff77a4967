/*
 * A checked failure of an RTSP session, from a message or cause.
 */
package unnamed;

public class RtspFailure extends Exception {
    public RtspFailure(String message) {
        super(message);
    }

    public RtspFailure(Throwable cause) {
        super(cause);
    }
}
