/*
 * Takes a phone number produced by SpeechInputHelper. If PhoneValidator accepts it, the number is
 * added to SendOnlineRetailersSMSActivity, the client list is reloaded and the alert sound plays.
 * A rejected number is only logged, and cancelling does nothing.
 */
package app.listener;

import android.util.Log;

import com.renrobex.yunmagpie.ui.activity.SendOnlineRetailersSMSActivity;

import app.util.PhoneValidator;
import app.util.SpeechInputHelper;

public class MobileInputListener2 implements SpeechInputHelper.ResultCallback {

    public final SendOnlineRetailersSMSActivity activity;

    public MobileInputListener2(SendOnlineRetailersSMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String mobile) {
        if (PhoneValidator.isValidMobile(mobile)) {
            SendOnlineRetailersSMSActivity.addKhMessageFrom(activity, mobile);
            SendOnlineRetailersSMSActivity.reloadClientList(activity, true);

            // The alert player may be null, so it is checked before start.
            if (SendOnlineRetailersSMSActivity.getAlertPlayer(activity) != null) {
                SendOnlineRetailersSMSActivity.getAlertPlayer(activity).start();
            }

        }
        Log.i("TAG", "mobile222222---" + mobile);
    }

    @Override
    public void onCancel() {

    }
}
