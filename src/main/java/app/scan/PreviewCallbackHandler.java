/*
 * setHandler must be called before each frame request, because a frame that arrives with no
 * handler set is only logged and dropped. The size sent is the preview size CameraConfigManager
 * chose, so initFromCamera must have run first.
 */
package app.scan;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.util.Log;

/**
 * Hands one preview frame (data, arg1 width, arg2 height) to the handler set for it, then forgets
 * the handler until the next request.
 */
public class PreviewCallbackHandler implements Camera.PreviewCallback {
    public static final String TAG = "PreviewCallbackHandler";

    public final CameraConfigManager configManager;
    public final boolean useOneShotPreview;
    public Handler handler;
    public int messageWhat;

    public PreviewCallbackHandler(CameraConfigManager configManager, boolean useOneShotPreview) {
        this.configManager = configManager;
        this.useOneShotPreview = useOneShotPreview;
    }

    public void setHandler(Handler handler, int messageWhat) {
        this.handler = handler;
        this.messageWhat = messageWhat;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Point resolution = configManager.getCameraResolution();
        // When not in one-shot mode the callback is removed here, so a continuous preview stops
        // delivering frames after this one.
        if (!useOneShotPreview) {
            camera.setPreviewCallback(null);
        }
        if (handler != null) {
            handler.obtainMessage(messageWhat, resolution.x, resolution.y, data).sendToTarget();
            // Clearing the handler means a second frame that arrives before the next setHandler is
            // dropped.
            handler = null;
        } else {
            Log.d(TAG, "Got preview callback, but no handler for it");
        }
    }
}
