/*
 * Wraps one callback delivery as a Runnable, so that the delivery can be handed to an executor and
 * run later.
 */
package unnamed;

import android.graphics.Bitmap;

// Hands a capture's bitmap (kind 1) or final output (kind 0) to its callback.
public final class CaptureResultDispatch implements Runnable {
    public final CaptureCallback callback;
    public final Object value;
    public final int kind;

    public CaptureResultDispatch(CaptureCallback callback, Object value, int kind) {
        this.callback = callback;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind other than 1 goes to onOutputCaptured, so value must then be a CaptureOutput.
        if (kind == 1) {
            callback.onBitmapCaptured((Bitmap) value);
        } else {
            callback.onOutputCaptured((CaptureOutput) value);
        }
    }
}
