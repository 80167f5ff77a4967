// Stand-in for an OpenGL renderer: there is no GL here, so it draws nothing. It keeps the state
// that its callers check and the output surfaces registered with it.
package unnamed;

import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

public final class GlRenderer {
    public boolean initialized;
    public Thread glThread;
    public int primaryTextureId;
    public int secondaryTextureId;
    public final List<Surface> outputSurfaces = new ArrayList<>();

    // Sets the renderer up on the calling thread, which becomes its GL thread.
    public void init() {
        glThread = Thread.currentThread();
        primaryTextureId = 1;
        secondaryTextureId = 2;
        initialized = true;
    }

    public void registerOutputSurface(Surface surface) {
        outputSurfaces.add(surface);
    }

    public void unregisterOutputSurface(Surface surface) {
        outputSurfaces.remove(surface);
    }
}
