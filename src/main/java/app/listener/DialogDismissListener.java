/*
 * Puts the edit-SMS screen's window back to full opacity by setting its alpha to 1 whenever a
 * dialog is dismissed.
 */
package app.listener;

import android.content.DialogInterface;
import android.view.WindowManager;

import com.renrobex.yunmagpie.ui.activity.EditOnlineRetailersSMSActivity;

public class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final EditOnlineRetailersSMSActivity activity;

    public DialogDismissListener(EditOnlineRetailersSMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        WindowManager.LayoutParams lps;
        // The attributes are read, changed and then written back with setAttributes, because
        // changing the returned object alone does not update the window.
        lps = activity.getWindow().getAttributes();
        lps.alpha = 1f;
        activity.getWindow().setAttributes(lps);
    }
}
