/*
 * Watches the phone input of MarketingSMSActivity. beforeTextChanged saves the old text in the
 * activity, and onTextChanged compares the new text with it, so each added digit is spoken when
 * speech is enabled. afterTextChanged acts only when the text is 11 characters long. A valid new
 * number is inserted as a YxKhMessage row, after which the field is cleared, the player is started
 * if there is one and the list reloads; a duplicate clears the field with a toast, and an invalid
 * number only shows a toast.
 */
package app.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.renrobex.yunmagpie.entity.dao.YxKhMessage;
import com.renrobex.yunmagpie.ui.activity.MarketingSMSActivity;

import com.blankj.utilcode.util.ToastUtils;
import app.base.GreenDaoManager;
import app.util.UserPrefs;
import app.util.AppCleaner;
import app.util.PhoneValidator;

import java.util.List;

public class PhoneInputWatcher2 implements TextWatcher {
    public final MarketingSMSActivity activity;

    public PhoneInputWatcher2(MarketingSMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only exactly 11 characters trigger a check, and shorter or longer text does nothing
        // here.
        if (s.toString().length() == 11) {
            //判断手机号码是否为真实的有效的
            boolean mobile = PhoneValidator.isMobile(s.toString());
            if (mobile) {
                List<YxKhMessage> data = activity.getClientAdapter().getData();
                boolean isHave = false;
                // Duplicates are checked only against the adapter's current list, by exact string
                // match on mobile.
                for (YxKhMessage message : data) {
                    if (s.toString().equals(message.getMobile())) {
                        isHave = true;
                        break;
                    }
                }
                if (isHave) {
                    // setText("") runs this watcher again with length 0, which passes through
                    // every method without action.
                    activity.edPhone.setText("");
                    ToastUtils.showShort("手机号码已经存在");
                    return;
                }
                // The new row holds only the mobile, and the list is rebuilt by reloadKhList
                // instead of being added to the adapter.
                YxKhMessage message = new YxKhMessage();
                message.setMobile(s.toString());
                GreenDaoManager.getInstance().getDaoSession().getYxKhMessageDao().insert(message);
                activity.edPhone.setText("");
                if (activity.getPlayer() != null) activity.getPlayer().start();
                activity.reloadKhList();
            } else {
                ToastUtils.showShort("请输入有效的手机号码");
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        activity.setTimerValue(s.toString());
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String newValue = s.toString();
        if (newValue.length() > activity.getTimerValue().length()) {
            // The added part is the tail beyond the old length: old 138 and new 1385 give "5", and
            // each character is parsed as one digit.
            String substring = newValue.substring(activity.getTimerValue().length(), newValue.length());
            if (UserPrefs.isSpeechEnabled()) {
                for (int i = 0; i < substring.length(); i++) {
                    AppCleaner.speakDigit(activity, Integer.parseInt(substring.substring(i, i + 1)));
                }
            }
        }
    }
}
