package unnamed;

public final class MultiCallback implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public MultiCallback(int i, Object obj1, Object obj2) {
        kind = i;
        first = obj1;
        second = obj2;
    }

    @Override
    public void run() {
        // Kind 2: an output closed, so its surface leaves the processor and its renderer.
        if (kind == 2) {
            GlSurfaceProcessor processor = (GlSurfaceProcessor) first;
            processor.renderer.unregisterOutputSurface(processor.outputSurfaces.remove(second));
        }
    }
}
