/*
 * Restores the marketing SMS activity's window to full opacity when a dialog closes, by setting
 * the window's alpha back to 1.0.
 */
package app.listener;

import android.content.DialogInterface;
import android.view.WindowManager;

import com.renrobex.yunmagpie.ui.activity.MarketingSMSActivity;

public class WindowAlphaResetListener implements DialogInterface.OnDismissListener{

    public final MarketingSMSActivity activity;

    public WindowAlphaResetListener(MarketingSMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        dialog.dismiss();
        WindowManager.LayoutParams lp =activity.getWindow().getAttributes();
        lp.alpha = 1.0f;
        // Changes to the LayoutParams take effect only once they are passed back through
        // setAttributes.
        activity.getWindow().setAttributes(lp);
    }
}
