/*
 * Holds the capture request in progress, which stays null until something sets it.
 */
package unnamed;

public final class CaptureRequestHandler {
    public PendingCapture currentRequest;
}
