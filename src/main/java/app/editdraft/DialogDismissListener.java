/*
 * Resets the editing activity's window alpha to 1, fully opaque, when a dialog closes. It reads
 * the window's layout attributes, changes alpha and writes them back.
 */
package app.editdraft;

import android.content.DialogInterface;
import android.view.WindowManager;

import com.renrobex.editdraft.activity.EditDraftActivity;

public class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final EditDraftActivity activity;

    public DialogDismissListener(EditDraftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        dialog.dismiss();
        WindowManager.LayoutParams lp = this.activity.getWindow().getAttributes();
        lp.alpha = 1;
        // Changing lp alone does not affect the window; setAttributes is what applies the new
        // alpha.
        this.activity.getWindow().setAttributes(lp);
    }
}
