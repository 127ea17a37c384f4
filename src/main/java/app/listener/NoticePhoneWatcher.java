/*
 * Watches the notice screen's phone field, speaking each newly added digit and saving a complete
 * number. Before each edit the old text is stored on the activity, and on change the new text is
 * stored. When voice is enabled in UserPrefs, the part beyond the old length is spoken. At 11
 * characters a valid mobile is inserted as a KhMessage row through GreenDao, the field is cleared
 * and the client list is reloaded.
 */
package app.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.renrobex.yunmagpie.entity.dao.KhMessage;
import com.renrobex.yunmagpie.ui.activity.NoticeActivity;

import com.blankj.utilcode.util.ToastUtils;
import app.base.GreenDaoManager;
import app.util.AppCleaner;
import app.util.PhoneValidator;
import app.util.UserPrefs;

public class NoticePhoneWatcher implements TextWatcher {

    public final NoticeActivity activity;

    public NoticePhoneWatcher(NoticeActivity activity){
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        NoticeActivity.setBeforeText(activity, s.toString());
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        NoticeActivity.setCurrentText(activity, s.toString());
        if (NoticeActivity.getCurrentText(activity).length() > NoticeActivity.getBeforeText(activity).length()) {//放在这里会不会太频繁
            // The new characters are taken as the tail past the old length. For example, old "138"
            // and new "1385" give "5". This matches what was typed only when text is added at the
            // end.
            String checkNumber = NoticeActivity.getCurrentText(activity).substring(NoticeActivity.getBeforeText(activity).length(),
                    NoticeActivity.getCurrentText(activity).length());
            if (UserPrefs.isVoiceEnabled()) {
                try {
                    // A multi-character paste is spoken as one number, for example "800" is passed
                    // as 800.
                    AppCleaner.playDigit(activity, Integer.parseInt(checkNumber));
                } catch (NumberFormatException ignored) {
                    // Pasted digits beyond the int range are not spoken.
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().length() == 11) {
            if (PhoneValidator.isMobile(s.toString())) {
                KhMessage message = new KhMessage();
                message.setMobile(s.toString());
                GreenDaoManager.getInstance().getDaoSession().getKhMessageDao().insert(message);
                // Clearing the field runs all three callbacks again with empty text. The shorter
                // text skips playback and the length check skips saving.
                activity.edPhone.setText("");
                NoticeActivity.reloadClientList(activity);
                // The success sound plays only when the activity has a media player.
                if (NoticeActivity.getMediaPlayer(activity) != null) {
                    NoticeActivity.getMediaPlayer(activity).start();
                }
            } else {
                ToastUtils.showShort("请输入有效的手机号码");
            }
        }
    }
}
