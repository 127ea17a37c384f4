/*
 * Keeps the stored agreement flag in step with a checkbox on the login screen: each change of the
 * box calls UserPrefs.setAgreed with the new state, true or false.
 */
package app.listener;

import android.widget.CompoundButton;

import com.renrobex.yunmagpie.ui.activity.LoginActivity;

import app.util.UserPrefs;

public class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Not read by onCheckedChanged.
     */
    public final LoginActivity activity;

    public AgreementCheckListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Mirrors the checkbox into UserPrefs.
        if (isChecked) {
            UserPrefs.setAgreed(true);
        } else {
            UserPrefs.setAgreed(false);
        }
    }
}
