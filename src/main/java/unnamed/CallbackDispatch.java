package unnamed;

// Hands a value to a callback. Kind 6: a captured image to a CaptureCallback.
public final class CallbackDispatch implements Runnable {
    public final int kind;
    public final Object callback;
    public final Object value;

    public CallbackDispatch(int kind, Object callback, Object value) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public void run() {
        if (kind == 6) {
            ((CaptureCallback) callback).onImageCaptured((ImageHandle) value);
        }
    }
}
