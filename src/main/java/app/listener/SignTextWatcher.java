/*
 * Sign-box watcher for the create and edit multi-message template screens; the constructor sets
 * one of them. After each change it stores the trimmed sign and its length on that screen. It then
 * shows sign length plus content length in the content counter, so the counter covers the whole
 * message.
 */
package app.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.renrobex.yunmagpie.ui.activity.CreateMoreTemplateActivity;
import com.renrobex.yunmagpie.ui.activity.EditMoreTemplateActivity;

/**
 * When the chosen sign changes, keeps the sign text and its length (trimmed) and redraws the
 * content counter, which counts sign plus content.
 */
public class SignTextWatcher implements TextWatcher {

    public final CreateMoreTemplateActivity createActivity;
    public final EditMoreTemplateActivity editActivity;

    public SignTextWatcher(CreateMoreTemplateActivity activity) {
        this.createActivity = activity;
        this.editActivity = null;
    }

    public SignTextWatcher(EditMoreTemplateActivity activity) {
        this.createActivity = null;
        this.editActivity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimmed so leading or trailing spaces aren't counted; e.g. " abc " counts as 3.
        String sign = s.toString().trim();
        if (createActivity != null) {
            createActivity.signText = sign;
            createActivity.signTextLength = sign.length();
            // The create screen redraws its counter through updateCharCount with the sum.
            createActivity.updateCharCount(createActivity.signTextLength + createActivity.contentTextLength);
        } else {
            editActivity.signText = sign;
            editActivity.signLength = sign.length();
            // The edit screen's counter is set here as "sum / maxLength"; e.g. a 3-char sign, 40
            // chars of content and a max of 70 show "43 / 70".
            editActivity.tvTemplateContentLength.setText((editActivity.signLength + editActivity.contentLength) + " / " + editActivity.maxLength);
        }
    }
}
