package app.scan;

/**
 * Screen that shows the camera preview and receives what was scanned.
 */
public interface CameraCallback {
    void onScanResult(ScanResult result);

    void onCameraReady();
}
