/*
 * When a dialog shown over EditMarketingSMSActivity is dismissed, resets the activity window's
 * alpha to 1, so any dimming made through the window alpha is undone.
 */
package app.listener;

import android.content.DialogInterface;
import android.view.WindowManager;

import com.renrobex.yunmagpie.ui.activity.EditMarketingSMSActivity;

public class SmsEditDismissListener implements DialogInterface.OnDismissListener {

    public final EditMarketingSMSActivity activity;

    public SmsEditDismissListener(EditMarketingSMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        dialog.dismiss();
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // An alpha of 1f means fully opaque; setAttributes is what applies the change to the
        // window.
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }

}
