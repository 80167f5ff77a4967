/*
 * Reports whether cancellation was requested and takes listeners, each call returning a
 * CancelSignal.
 */
package unnamed;

public abstract class CancelSignal {
    public abstract boolean isRequested();

    public abstract CancelSignal addRequestListener(MultiListener callback);
}
