/*
 * A SETUP reply: status code, parsed Session header and raw Transport header text.
 */
package unnamed;

public final class SetupResponse {
    public final int status;
    public final SessionHeader sessionHeader;
    public final String transport;

    public SetupResponse(int statusCode, SessionHeader session, String transportHeader) {
        status = statusCode;
        sessionHeader = session;
        transport = transportHeader;
    }
}
