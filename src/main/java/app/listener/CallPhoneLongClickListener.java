/*
 * Clears the phone number field when the view is long-pressed.
 */
package app.listener;

import android.view.View;

import com.renrobex.yunmagpie.ui.activity.CallPhoneActivity;

public class CallPhoneLongClickListener implements View.OnLongClickListener {
    public final CallPhoneActivity activity;

    public CallPhoneLongClickListener(CallPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.tvPhone.setText("");
        // Returning false marks the long click as not consumed, so Android may still run other
        // long-press handling.
        return false;
    }
}
