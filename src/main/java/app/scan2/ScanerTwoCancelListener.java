/*
 * Click listener for ScanerTwoActivity dialogs with an empty onClick, so a button it is attached
 * to gets no action from this class.
 */
package app.scan2;

import android.content.DialogInterface;

import com.renrobex.yunmagpie.scan.ScanerTwoActivity;

public class ScanerTwoCancelListener implements DialogInterface.OnClickListener {
    public final ScanerTwoActivity activity;

    public ScanerTwoCancelListener(ScanerTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
