/*
 * Completes its own future through set, which returns false if it was already done.
 */
package unnamed;

public final class FutureCompleter {
    public final CancellableFuture future = new CancellableFuture();

    public boolean set(Object value) {
        return future.complete(value);
    }
}
