/*
 * Receives each CameraSurfaceRequest through onSurfaceRequested.
 */
package unnamed;

public interface PreviewSurfaceHandler {
    void onSurfaceRequested(CameraSurfaceRequest request);
}
