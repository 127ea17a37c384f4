/*
 * Recounts the single-template content after each edit as trimmed signature length plus text
 * length and writes the count to the label. When the long-SMS switch is off and the count passes
 * 70, it asks whether to turn long SMS on. Accepting turns the switch on, limits input to 350
 * minus the signature length and shows the 6-message rate. Declining turns the switch off, shows
 * the 1-message rate and cuts the text back to the short limit.
 */
package app.listener;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;

import com.renrobex.yunmagpie.ui.activity.CreateSingleTemplateActivity;

import app.dialog.misc.DialogHelper;

public class LongSmsContentWatcher implements TextWatcher {
    public final CreateSingleTemplateActivity activity;

    public LongSmsContentWatcher(CreateSingleTemplateActivity activity) {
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
        String edString = s.toString();

        // Text containing {手机后四位} counts 3 fewer characters, once however many times it appears.
        // For example, signature 5 and text 20 give 5 + 17 = 22.
        if (edString.contains("{手机后四位}")) {
            activity.tvTemplateContentLength.setText("" + (activity.tvChooseSign.getText().toString().trim().length() +
                    (edString.length() - 3)));
        } else {
            activity.tvTemplateContentLength.setText("" + (activity.tvChooseSign.getText().toString().trim().length() + edString.length()));
        }

        // The count is parsed back from the label, so the label has to be set before this check.
        if (!activity.switchOpen.isChecked() && Integer.parseInt(activity.tvTemplateContentLength.getText().toString()) > 70) {
            new DialogHelper().showCancelableDialog(
                    activity,
                    "温馨提示",
                    "打开长短信后，字数增加到350字。输入每70个字，增加一条短信收费。",
                    result -> {
                        activity.switchOpen.setChecked(true);
                        // 更新过滤器
                        activity.edContent.setFilters(new InputFilter[]{
                                new InputFilter.LengthFilter(350 - activity.signTextLength)
                        });
                        activity.tvTemplateJf.setText("/350 计费6条");
                    },
                    result -> {
                        activity.tvTemplateJf.setText("/70 计费1条");
                        activity.switchOpen.setChecked(false);
                        if (!edString.contains("{手机后四位}")) {
                            // Declining deletes from 70 minus the signature length to the end, or
                            // from 3 further when the placeholder is present, which matches the
                            // 3-character discount. With signature 5 the text keeps 65 or 68
                            // characters. The delete fires this watcher again with the shorter
                            // text.
                            s.delete(70 - activity.signTextLength, edString.length());
                        } else {
                            s.delete(73 - activity.signTextLength, edString.length());
                        }
                    }
            );
        }
    }
}
