package unnamed;

import android.graphics.Bitmap;

import java.util.concurrent.Executor;

/**
 * Receives a capture's image, bitmap or final output, and supplies an Executor for its callers.
 */
public interface CaptureCallback {
    Executor executor();

    void onImageCaptured(ImageHandle image);

    void onBitmapCaptured(Bitmap bitmap);

    void onOutputCaptured(CaptureOutput output);
}
