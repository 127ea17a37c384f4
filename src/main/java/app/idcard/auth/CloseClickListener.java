/*
 * Click handler that hands a click on the close button to ScanActivity.closeScanner.
 */
package app.idcard.auth;

import android.view.View;

/**
 * The close button closes the scanner.
 */
public class CloseClickListener implements View.OnClickListener {
    public final ScanActivity activity;

    public CloseClickListener(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeScanner();
    }
}
