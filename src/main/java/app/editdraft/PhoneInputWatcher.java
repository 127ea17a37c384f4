/*
 * Watches the phone text field of the editing activity. Android calls beforeTextChanged, then
 * onTextChanged, then afterTextChanged. beforeTextChanged saves the old text as template content,
 * so onTextChanged can take just the newly appended part; for example, "138" becoming "1385" gives
 * "5". When voice input is enabled, that part is passed to AppCleaner.cleanAt as an int.
 * afterTextChanged adds a recipient once the text is 11 valid characters, clears the field and
 * plays the player.
 */
package app.editdraft;

import android.text.Editable;
import android.text.TextWatcher;

import com.renrobex.editdraft.activity.EditDraftActivity;
import com.renrobex.yunmagpie.entity.CaoGaoDetailsEntity;

import com.blankj.utilcode.util.ToastUtils;
import app.util.AppCleaner;
import app.util.PhoneValidator;
import app.util.UserPrefs;

public class PhoneInputWatcher implements TextWatcher {
    public final EditDraftActivity activity;

    public PhoneInputWatcher(EditDraftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only exactly 11 characters trigger the check; shorter text waits for more input, and
        // longer text is ignored.
        if (s.toString().length() == 11) {
            if (PhoneValidator.isValidPhone(s.toString())) {
                CaoGaoDetailsEntity.TzObjectBean tzObjectBean = new CaoGaoDetailsEntity.TzObjectBean();
                tzObjectBean.setMobile(s.toString());
                this.activity.tzObjects.add(tzObjectBean);
                EditDraftActivity.refreshListFrom(activity, this.activity.tzObjects);
                // Clearing the field runs this watcher again with empty text, whose length of 0
                // adds nothing.
                this.activity.edPhone.setText("");
                if (EditDraftActivity.getPlayer(activity) != null) {
                    EditDraftActivity.getPlayer(activity).start();
                }
            } else {
                ToastUtils.showShort("请输入有效的手机号码");
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String enterStr = s.toString();
        // Text that is no longer than before, as after a deletion, skips the extraction.
        if (enterStr.length() > EditDraftActivity.getTemplateContent(activity).length()) {
            enterStr = enterStr.substring(EditDraftActivity.getTemplateContent(activity).length(), enterStr.length());
            if (UserPrefs.isVoiceInputEnabled()) {
                try {
                    AppCleaner.cleanAt(activity, Integer.parseInt(enterStr));
                } catch (NumberFormatException ignored) {
                    // Input outside the int range is not passed on.
                }
            }
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        EditDraftActivity.setTemplateContent(activity, s.toString());
    }
}
