/*
 * Releases an input texture and its surface for a GlSurfaceProcessor, first clearing whichever
 * processor slot still points at that texture so the processor no longer holds it.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public final class SurfaceReleaseCallback implements Runnable {
    public final GlSurfaceProcessor processor;
    public final SurfaceTexture texture;
    public final Surface surface;

    public SurfaceReleaseCallback(GlSurfaceProcessor glSurfaceProcessor, SurfaceTexture surfaceTexture, Surface inputSurface) {
        processor = glSurfaceProcessor;
        texture = surfaceTexture;
        surface = inputSurface;
    }

    @Override
    public void run() {
        // Compared by identity; both checks run, so the texture is cleared from either slot.
        if (processor.primaryTexture == texture) {
            processor.primaryTexture = null;
        }
        if (processor.secondaryTexture == texture) {
            processor.secondaryTexture = null;
        }
        texture.release();
        surface.release();
    }
}
