/*
 * Repeats camera autofocus on the preview screen every 2000 ms for as long as message 100 keeps
 * being handled.
 */
package app.scan2;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.renrobex.yunmagpie.scan.PreviewActivityAuto;

public class PreviewAutoFocusHandler extends Handler {
    public final PreviewActivityAuto activity;

    public PreviewAutoFocusHandler(PreviewActivityAuto activity) {
        super();
        this.activity = activity;
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 100) {
            PreviewActivityAuto.requestAutoFocus(activity);
            // Pending 100 messages on the activity's handler are removed before the next is
            // queued, so the interval does not shrink if extra ones were sent.
            PreviewActivityAuto.getHandler(activity).removeMessages(100);
            PreviewActivityAuto.getHandler(activity).sendEmptyMessageDelayed(100, 2000);
        }
    }
}
