/*
 * When a dialog shown over SendOnlineRetailersSMSActivity is dismissed, sets the activity window's
 * alpha back to 1 so the screen is fully opaque again.
 */
package app.listener;

import android.content.DialogInterface;
import android.view.WindowManager;

import com.renrobex.yunmagpie.ui.activity.SendOnlineRetailersSMSActivity;

public class DialogDismissListener2 implements DialogInterface.OnDismissListener {

    public final SendOnlineRetailersSMSActivity activity;

    public DialogDismissListener2(SendOnlineRetailersSMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        dialog.dismiss();
        WindowManager.LayoutParams params2 = activity.getWindow().getAttributes();
        params2.alpha = 1f;
        // Editing the params object alone does not redraw the window; the params must be set back.
        activity.getWindow().setAttributes(params2);
    }
}
