/*
 * Takes a phone number recognised by SpeechInputHelper. If PhoneValidator accepts it, the number
 * is inserted as a new KhMessage through the greenDAO session from GreenDaoManager. NoticeActivity
 * then reloads its client list and plays its media player.
 */
package app.listener;

import android.util.Log;

import com.renrobex.yunmagpie.entity.dao.KhMessage;
import com.renrobex.yunmagpie.ui.activity.NoticeActivity;

import app.base.GreenDaoManager;
import app.util.PhoneValidator;
import app.util.SpeechInputHelper;

public class NoticeMobileInputListener implements SpeechInputHelper.ResultCallback {

    public final NoticeActivity activity;

    public NoticeMobileInputListener(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String mobile) {
        if (PhoneValidator.isPhoneNumber(mobile)) {
            KhMessage message = new KhMessage();
            message.setMobile(mobile);
            // The insert happens before reloadClientList, so the reloaded list can include the new
            // row.
            GreenDaoManager.getInstance().getDaoSession().getKhMessageDao().insert(message);
            NoticeActivity.reloadClientList(activity);
            if (NoticeActivity.getMediaPlayer(activity) != null) {
                NoticeActivity.getMediaPlayer(activity).start();
            }
        }
        // Every result is logged, whether or not it passed validation.
        Log.i("TAG","mobile222222---"+mobile);
    }

    @Override
    public void onCancel() {
        // no-op
    }

}
