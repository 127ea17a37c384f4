/*
 * Receives recognized speech text and uses it only when PhoneValidator accepts it as a phone
 * number. It then stops the speech manager and puts the text in the phone field. Any other text
 * leaves both unchanged.
 */
package app.listener;

import com.renrobex.yunmagpie.ui.activity.CallPhoneActivity;

import app.util.PhoneValidator;
import app.util.SpeechInputHelper;

public class CallPhoneInputCallback implements SpeechInputHelper.ResultCallback {
    public final CallPhoneActivity activity;

    public CallPhoneInputCallback(CallPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String text) {
        if (PhoneValidator.isPhoneNumber(text)) {
            CallPhoneActivity.getSpeechManager(activity).stop();
            activity.tvPhone.setText(text);
        }
    }

    @Override
    public void onCancel() {

    }
}
