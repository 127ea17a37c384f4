/*
 * Holds the camera settings a scan uses. initFromCamera must run first: it reads the preview
 * format, the screen size, the preview size chosen for that screen and whether a torch is
 * supported. setDesiredParameters then writes that preview size back, together with auto focus and
 * a 90-degree display turn. Until initFromCamera runs, the getters return null, zero or false.
 * setTorch and getCameraIndex are static and need no instance.
 */
package app.scan;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.view.WindowManager;

import java.util.List;

/**
 * Camera settings for scanning: the back camera, the preview size closest to the screen, the
 * preview format, auto focus and the torch.
 */
public class CameraConfigManager {
    private final Context context;
    private Point screenResolution;
    private Point cameraResolution;
    private int previewFormat;
    private String previewFormatName;
    private boolean hasFlash;

    public CameraConfigManager(Context context) {
        this.context = context;
    }

    /** Index of the first back-facing camera (0 if none says so). */
    public static int getCameraIndex() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            // The first match wins, so with two back cameras the lower index is used.
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return i;
            }
        }
        return 0;
    }

    /** Reads the screen size and what the camera offers. */
    public void initFromCamera(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        previewFormat = parameters.getPreviewFormat();
        previewFormatName = parameters.get("preview-format");
        Point size = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(size);
        screenResolution = size;
        cameraResolution = findPreviewSize(parameters, size);
        List<String> flashModes = parameters.getSupportedFlashModes();
        hasFlash = flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH);
    }

    /** The supported preview size (landscape) whose shape and size come closest to the screen's. */
    private static Point findPreviewSize(Camera.Parameters parameters, Point screen) {
        // Camera sizes are landscape, so the screen's long side is compared with the width and the
        // short side with the height, whichever way the phone is held.
        int longSide = Math.max(screen.x, screen.y);
        int shortSide = Math.min(screen.x, screen.y);
        Camera.Size best = null;
        long bestDiff = Long.MAX_VALUE;
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes != null) {
            for (Camera.Size s : sizes) {
                // The sum of both side differences; for a 1080x1920 screen, 1920x1080 scores 0 and
                // 1280x720 scores 640+360=1000. On a tie the earlier size stays, since only a
                // smaller diff replaces best.
                long diff = Math.abs(s.width - longSide) + Math.abs(s.height - shortSide);
                if (diff < bestDiff) {
                    bestDiff = diff;
                    best = s;
                }
            }
        }
        // With no list, or an empty one, best stays null, so the size the camera is set to now is
        // used.
        if (best == null) {
            Camera.Size current = parameters.getPreviewSize();
            return new Point(current.width, current.height);
        }
        return new Point(best.width, best.height);
    }

    /** Applies the preview size, auto focus and the portrait orientation. */
    public void setDesiredParameters(Camera camera, String scanTarget) {
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
        List<String> focusModes = parameters.getSupportedFocusModes();
        // The focus mode changes only when auto is supported; otherwise the camera keeps its
        // current mode.
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        camera.setDisplayOrientation(90);
        // Nothing set on parameters above takes effect until this call.
        camera.setParameters(parameters);
    }

    public Point getScreenResolution() {
        return screenResolution;
    }

    public Point getCameraResolution() {
        return cameraResolution;
    }

    public boolean hasFlash() {
        return hasFlash;
    }

    public int getPreviewFormat() {
        return previewFormat;
    }

    public String getPreviewFormatName() {
        return previewFormatName;
    }

    public static void setTorch(Camera.Parameters parameters, boolean on) {
        List<String> flashModes = parameters.getSupportedFlashModes();
        String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        // An unsupported mode is skipped, and the caller must still pass these parameters to
        // Camera.setParameters before the torch changes.
        if (flashModes != null && flashModes.contains(mode)) {
            parameters.setFlashMode(mode);
        }
    }
}
