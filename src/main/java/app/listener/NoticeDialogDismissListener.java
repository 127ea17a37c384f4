/*
 * When a dialog shown over NoticeActivity is dismissed, sets the activity window's alpha back to
 * 1, so any dimming made through the window alpha is undone.
 */
package app.listener;

import android.content.DialogInterface;
import android.view.WindowManager;

import com.renrobex.yunmagpie.ui.activity.NoticeActivity;

public class NoticeDialogDismissListener implements DialogInterface.OnDismissListener {

    public final NoticeActivity activity;

    public NoticeDialogDismissListener(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        dialog.dismiss();
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // An alpha of 1f means the window is fully opaque; the change takes effect only when the
        // attributes are set back on the window.
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }

}
