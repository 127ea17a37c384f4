/*
 * Takes a phone number from speech input and, if PhoneValidator accepts it, adds it to the
 * edit-SMS screen's contacts. It then refreshes the contact list from the adapter's current data
 * and starts the screen's media player when one is set.
 */
package app.listener;

import android.util.Log;

import com.renrobex.yunmagpie.ui.activity.EditOnlineRetailersSMSActivity;

import app.util.PhoneValidator;
import app.util.SpeechInputHelper;

public class EditMobileListener implements SpeechInputHelper.ResultCallback {
    public final EditOnlineRetailersSMSActivity activity;

    public EditMobileListener(EditOnlineRetailersSMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final String mobil) {
        if (PhoneValidator.isValidPhone(mobil)) {
            EditOnlineRetailersSMSActivity.addPhoneContact(activity, mobil);
            EditOnlineRetailersSMSActivity.refreshContactList(activity, EditOnlineRetailersSMSActivity.getContactAdapter(activity).getData(), true);

            // getMediaPlayer can return null, so it is checked before start() is called.
            if (EditOnlineRetailersSMSActivity.getMediaPlayer(activity) != null) {
                EditOnlineRetailersSMSActivity.getMediaPlayer(activity).start();
            }
        }
        // This log runs for every result, whether or not the number was accepted.
        Log.i("TAG", "mobile222222---" + mobil);
    }

    @Override
    public void onCancel() {
        // 取消操作不需要特殊处理
    }
}
