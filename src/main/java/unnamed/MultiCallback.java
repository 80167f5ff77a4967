package unnamed;

public final class MultiCallback implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public MultiCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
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
