package app.idcard.auth;

import android.view.View;

/**
 * The close button (vertical layout) closes the scanner.
 */
public class FinishClickListener implements View.OnClickListener {
    public final ScanActivity activity;

    public FinishClickListener(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
