/*
 * Dialog click listener that finishes the preview activity whichever button is pressed, since
 * onClick does not look at the dialog or the button index.
 */
package app.scan2;

import android.content.DialogInterface;

import com.renrobex.yunmagpie.scan.PreviewActivityAuto;

public class PreviewFinishOnClickListener implements DialogInterface.OnClickListener {
    public final PreviewActivityAuto activity;

    public PreviewFinishOnClickListener(PreviewActivityAuto activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
