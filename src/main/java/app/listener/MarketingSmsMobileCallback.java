/*
 * Handles a phone number returned by SpeechInputHelper on the marketing SMS screen. A number that
 * passes PhoneValidator.isMobile is stored as a new YxKhMessage row through GreenDao. The activity
 * then reloads its customer list and plays its sound.
 */
package app.listener;

import android.util.Log;

import com.renrobex.yunmagpie.entity.dao.YxKhMessage;
import com.renrobex.yunmagpie.ui.activity.MarketingSMSActivity;

import app.base.GreenDaoManager;
import app.util.PhoneValidator;
import app.util.SpeechInputHelper;

public class MarketingSmsMobileCallback implements SpeechInputHelper.ResultCallback{

    public final MarketingSMSActivity activity;

    public MarketingSmsMobileCallback(MarketingSMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String mobile) {
        if (PhoneValidator.isMobile(mobile)) {
            YxKhMessage message = new YxKhMessage();
            message.setMobile(mobile);
            GreenDaoManager.getInstance().getDaoSession().getYxKhMessageDao().insert(message);
            MarketingSMSActivity.reloadKhList(activity);
            // The media player may be null, and then only the sound is skipped; the row has
            // already been saved.
            if (MarketingSMSActivity.getMediaPlayer(activity) != null) {
                MarketingSMSActivity.getMediaPlayer(activity).start();
            }
        }
        // Logged for every result, valid or not.
        Log.i("TAG", "mobile222222---" + mobile);
    }

    @Override
    public void onCancel() {

    }
}
