package app.scan;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.CountDownLatch;

/**
 * Drives scanning on the main thread: starts the preview, keeps asking for frames (each goes to
 * the decoder on its own thread) and for auto focus, and hands a decoded result to the screen.
 * After a result it pauses until the screen resumes it.
 */
public class CameraHandler extends Handler {
    public static final int MSG_AUTO_FOCUS = 16777219;
    public static final int MSG_DECODE_SUCCEEDED = 16777222;
    public static final int MSG_DECODE_FAILED = 16777223;

    private static CameraHandler current;

    private final CameraCallback callback;
    private BarcodeDecodeHandler decodeHandler;
    private boolean running;

    public CameraHandler(Context context, CameraCallback callback) {
        super(Looper.getMainLooper());
        this.callback = callback;
        CountDownLatch ready = new CountDownLatch(1);
        new Thread(() -> {
            Looper.prepare();
            decodeHandler = new BarcodeDecodeHandler(this);
            ready.countDown();
            Looper.loop();
        }).start();
        try {
            ready.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        current = this;
        restart();
        callback.onCameraReady();
    }

    /** The handler of the scan now running, or null. */
    public static CameraHandler getHandler() {
        return current;
    }

    public boolean isRunning() {
        return running;
    }

    /** Stops asking for frames. */
    public void pause() {
        running = false;
    }

    /** Asks for frames again. */
    public void resume() {
        running = true;
        requestFrame();
        removeMessages(MSG_AUTO_FOCUS);
        BarcodeScanManager.getActiveInstance().requestAutoFocus(this, MSG_AUTO_FOCUS);
    }

    /** Starts the preview, then frames and auto focus. */
    public void restart() {
        BarcodeScanManager manager = BarcodeScanManager.getActiveInstance();
        manager.startPreview();
        running = true;
        requestFrame();
        manager.requestAutoFocus(this, MSG_AUTO_FOCUS);
    }

    /** Stops the preview and the decoder thread. */
    public void stop() {
        running = false;
        BarcodeScanManager.getActiveInstance().stopPreview();
        Message.obtain(decodeHandler, BarcodeDecodeHandler.MSG_QUIT).sendToTarget();
        removeMessages(MSG_AUTO_FOCUS);
        removeMessages(MSG_DECODE_SUCCEEDED);
        removeMessages(MSG_DECODE_FAILED);
        if (current == this) {
            current = null;
        }
    }

    private void requestFrame() {
        BarcodeScanManager.getActiveInstance().requestPreviewFrame(decodeHandler, BarcodeDecodeHandler.MSG_FRAME);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case MSG_AUTO_FOCUS:
                if (running) {
                    BarcodeScanManager.getActiveInstance().requestAutoFocus(this, MSG_AUTO_FOCUS);
                }
                break;
            case MSG_DECODE_SUCCEEDED:
                running = false;
                if (ScanLifecycle.isCurrent(callback)) {
                    callback.onScanResult((ScanResult) message.obj);
                }
                break;
            case MSG_DECODE_FAILED:
                if (running) {
                    requestFrame();
                }
                break;
        }
    }
}
