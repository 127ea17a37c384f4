/*
 * Takes a phone number recognised by SpeechInputHelper and, if PhoneValidator accepts it, appends
 * it as a new YxKhMessage row to the list in EditMarketingSMSActivity. It then plays the
 * activity's media player. Rejected numbers and cancels change nothing.
 */
package app.listener;

import com.renrobex.yunmagpie.entity.dao.YxKhMessage;
import com.renrobex.yunmagpie.ui.activity.EditMarketingSMSActivity;

import app.util.PhoneValidator;
import app.util.SpeechInputHelper;

import java.util.List;

public class MobileInputListener implements SpeechInputHelper.ResultCallback {

    public final EditMarketingSMSActivity activity;

    public MobileInputListener(EditMarketingSMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String mobile) {
        if (PhoneValidator.isPhoneNumber(mobile)) {
            YxKhMessage message = new YxKhMessage();
            message.setMobile(mobile);
            List<YxKhMessage> dataList = EditMarketingSMSActivity.getAdapter(activity).getData();
            // The row is added to the adapter's own data list, and refreshList then receives that
            // same list.
            dataList.add(message);
            EditMarketingSMSActivity.refreshList(activity, dataList);
            // The player may be null, in which case the sound is skipped.
            if (EditMarketingSMSActivity.getMediaPlayer(activity) != null) {
                EditMarketingSMSActivity.getMediaPlayer(activity).start();
            }
        }
    }

    @Override
    public void onCancel() {
        // no-op
    }

}
