/*
 * Bundles a response's headers, status code and session description, all set once at construction.
 */
package unnamed;

public final class DescribeResponse {
    public final HeaderSet headers;
    public final int status;
    public final SessionDescription sessionDescription;

    public DescribeResponse(HeaderSet headerSet, int statusCode, SessionDescription description) {
        headers = headerSet;
        status = statusCode;
        sessionDescription = description;
    }
}
