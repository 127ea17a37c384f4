/*
 * Click listener for ScanerTwoActivity dialogs; onClick has an empty body, so the attached button
 * triggers nothing from this class.
 */
package app.scan2;

import android.content.DialogInterface;

import com.renrobex.yunmagpie.scan.ScanerTwoActivity;

public class ScanerTwoDismissListener implements DialogInterface.OnClickListener {
    public final ScanerTwoActivity activity;

    public ScanerTwoDismissListener(ScanerTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
