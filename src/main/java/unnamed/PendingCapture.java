/*
 * Tracks one capture: its callback, a completer for its future, and aborted and complete flags
 * that both start false.
 */
package unnamed;

public final class PendingCapture {
    public final CaptureCallback callback;
    public final FutureCompleter captureCompleter = new FutureCompleter();
    public boolean aborted;
    public boolean complete;

    public PendingCapture(CaptureCallback captureCallback) {
        callback = captureCallback;
    }

    public void markComplete() {
        complete = true;
    }
}
