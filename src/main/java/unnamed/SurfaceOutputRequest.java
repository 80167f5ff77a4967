package unnamed;

import android.view.Surface;

import java.util.concurrent.Executor;

// An output that the processor renders into, until the output is closed.
public final class SurfaceOutputRequest {
    public final Surface surface;
    private Executor closeExecutor;
    private Runnable closeCallback;

    public SurfaceOutputRequest(Surface outputSurface) {
        surface = outputSurface;
    }

    public Surface getSurface(Executor executor, MultiCallback callback) {
        closeExecutor = executor;
        closeCallback = callback;
        return surface;
    }

    public void close() {
        closeExecutor.execute(closeCallback);
    }
}
