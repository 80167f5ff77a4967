/*
 * A plain mutable holder of texture id, size, orientations, torch state and camera count and
 * direction.
 */
package unnamed;

public final class ScannerStartParameters {
    public long textureId;
    public double width;
    public double height;
    public int naturalDeviceOrientation;
    public boolean handlesCropAndRotation;
    public int sensorOrientation;
    public int currentTorchState;
    public int numberOfCameras;
    public int cameraDirection;
}
