/*
 * Adds a typed phone number to the marketing SMS recipient list once the field holds 11
 * characters. A number that passes PhoneValidator.isMobile and is not already in the adapter's
 * data is appended in memory and shown through refreshList. The field is then cleared for the next
 * entry.
 */
package app.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.renrobex.yunmagpie.entity.dao.YxKhMessage;
import com.renrobex.yunmagpie.ui.activity.EditMarketingSMSActivity;

import com.blankj.utilcode.util.ToastUtils;
import app.util.PhoneValidator;

import java.util.List;

public class MarketingSmsPhoneWatcher implements TextWatcher{

    public final EditMarketingSMSActivity activity;

    public MarketingSmsPhoneWatcher(EditMarketingSMSActivity activity){
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Other lengths are ignored, so the check runs only at exactly 11 characters, for example
        // right after the eleventh digit is typed.
        if (s.toString().length() == 11) {
            if (PhoneValidator.isMobile(s.toString())) {
                // Duplicate check compares the text with each existing row's mobile. On a match
                // the field is cleared and nothing is added.
                for (YxKhMessage message : EditMarketingSMSActivity.getAdapter(activity).getData()) {
                    if (s.toString().equals(message.getMobile())) {
                        activity.edPhone.setText("");
                        ToastUtils.showShort("手机号码已经存在");
                        return;
                    }
                }
                YxKhMessage message = new YxKhMessage();
                message.setMobile(s.toString());
                // The adapter's own data list is appended to and then passed to refreshList.
                // Unlike NoticePhoneWatcher, no database row is written here.
                List<YxKhMessage> phoneList = EditMarketingSMSActivity.getAdapter(activity).getData();
                phoneList.add(message);
                EditMarketingSMSActivity.refreshList(activity, phoneList);
                // Clearing the field runs afterTextChanged again with empty text, which the length
                // check ignores.
                activity.edPhone.setText("");
            } else {
                ToastUtils.showShort("请输入有效的手机号码");
            }
        }
    }
}
