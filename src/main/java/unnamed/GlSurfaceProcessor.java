package unnamed;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

// Takes camera frames on input surface textures and renders them to output surfaces, all on its
// own GL thread.
public final class GlSurfaceProcessor implements SurfaceTexture.OnFrameAvailableListener {
    public int inputSurfaceCount;
    public final GlRenderer renderer = new GlRenderer();
    public final Handler glHandler;
    public final Executor glExecutor;
    public SurfaceTexture primaryTexture;
    public SurfaceTexture secondaryTexture;
    public final Map<SurfaceOutputRequest, Surface> outputSurfaces = new HashMap<>();

    public GlSurfaceProcessor() {
        HandlerThread glThread = new HandlerThread("GL Thread");
        glThread.start();
        glHandler = new Handler(glThread.getLooper());
        glExecutor = glHandler::post;
        glExecutor.execute(renderer::init);
    }

    // The stand-in renderer has nothing to draw the frame with.
    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {}
}
