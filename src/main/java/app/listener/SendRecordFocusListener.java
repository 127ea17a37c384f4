/*
 * When the watched view gains focus, closes an open filter popup in SendRecordActivity, drops the
 * reference to it and resets the arrow to its up image.
 */
package app.listener;

import android.view.View;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.ui.activity.SendRecordActivity;

public class SendRecordFocusListener implements View.OnFocusChangeListener {

    public final SendRecordActivity activity;

    public SendRecordFocusListener(SendRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (activity.filterPopup != null && activity.filterPopup.isShowing()) {
                activity.filterPopup.dismiss();
                // The field is nulled after dismiss, so later checks here see no popup until
                // another one is assigned.
                activity.filterPopup = null;
                activity.ivFlag.setImageResource(R.mipmap.up);
            }
        }
    }
}
