package unnamed;

import android.util.Size;
import android.view.Surface;

import java.util.concurrent.Executor;

// The camera's request for a surface to draw into.
public final class CameraSurfaceRequest {
    public final boolean primary;
    public final Size resolution;
    public Surface surface;
    private Executor releaseExecutor;
    private Runnable releaseCallback;

    public CameraSurfaceRequest(boolean isPrimary, Size size) {
        primary = isPrimary;
        resolution = size;
    }

    public void provideSurface(Surface providedSurface, Executor executor, Runnable callback) {
        surface = providedSurface;
        releaseExecutor = executor;
        releaseCallback = callback;
    }

    // The camera is done with the surface: its provider may release it.
    public void releaseSurface() {
        releaseExecutor.execute(releaseCallback);
    }
}
