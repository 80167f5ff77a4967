/*
 * A session id and its timeout in milliseconds, from a Session header.
 */
package unnamed;

public final class SessionHeader {
    public final String sessionId;
    public final long timeoutMs;

    public SessionHeader(String id, long timeout) {
        sessionId = id;
        timeoutMs = timeout;
    }
}
