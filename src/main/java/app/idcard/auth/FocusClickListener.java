package app.idcard.auth;

import android.view.View;

/**
 * A tap on the preview asks for focus at once.
 */
public class FocusClickListener implements View.OnClickListener {
    public final ScanActivity activity;

    public FocusClickListener(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handler.removeMessages(100);
        activity.handler.sendEmptyMessage(100);
    }
}
