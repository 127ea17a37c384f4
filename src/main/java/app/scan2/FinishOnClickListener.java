/*
 * Dialog button listener that finishes the given PreviewActivityAuto2 whichever button is pressed,
 * since onClick ignores both the dialog and the button index.
 */
package app.scan2;

import android.content.DialogInterface;

import com.renrobex.yunmagpie.scan.PreviewActivityAuto2;

public class FinishOnClickListener implements DialogInterface.OnClickListener {
    public final PreviewActivityAuto2 activity;

    public FinishOnClickListener(PreviewActivityAuto2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
