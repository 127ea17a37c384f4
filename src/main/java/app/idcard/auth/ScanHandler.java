package app.idcard.auth;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Message 100 asks the camera to focus, then asks again 2 s later while the scanner is open.
 */
public class ScanHandler extends Handler {
    public final ScanActivity activity;

    public ScanHandler(ScanActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 100 && activity.camera != null && !activity.isFinishing()) {
            try {
                activity.camera.autoFocus((success, camera) -> {
                });
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            sendEmptyMessageDelayed(100, 2000);
        }
    }
}
