/*
 * Recounts the multi-template content after each edit and keeps the screen's code list, limits and
 * labels in step. The count is text plus signature, with checked placeholders adjusted to their
 * counted size. Codes whose placeholder appears get ticked and the others are cleared. Past 70 it
 * offers long SMS once, and past MAXLENGTH it rolls the text back to the last version within that
 * limit. The count is shown against MAXLENGTH or DEFAULT_SHORT depending on the switch, then
 * stored as the base length and passed to updateCharCount.
 */
package app.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.renrobex.yunmagpie.ui.activity.CreateMoreTemplateActivity;

import app.dialog.misc.DialogHelper;

/**
 * 模板内容文本监听器
 */
public class TemplateContentWatcher implements TextWatcher {
    public final CreateMoreTemplateActivity activity;

    public TemplateContentWatcher(CreateMoreTemplateActivity activity) {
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
        // contentTextLength is the counted length: text plus signature, with each occurrence of a
        // checked placeholder's text swapped for its getNum() count. Example: text 10 chars with a
        // 6-char placeholder of num 4, signature 5 → 10+5-6+4 = 13.
        activity.contentTextLength = 0;
        String content = s.toString();
        activity.contentTextLength = content.length();
        // The signature is added before any placeholder adjustment, so empty text still counts
        // signTextLength.
        activity.contentTextLength = activity.contentTextLength + activity.signTextLength;
        // The code list is refreshed from the adapter on every edit, so ticks made in the popup
        // are seen here.
        CreateMoreTemplateActivity.setCodeItems(activity, activity.codeAdapter.getData());

        for (int i = 0; i < CreateMoreTemplateActivity.getCodeItems(activity).size(); i++) {
            if (content.contains(CreateMoreTemplateActivity.getCodeItems(activity).get(i).getType())) {
                if (CreateMoreTemplateActivity.getCodeItems(activity).get(i).isCheck()) {
                    // 占位符按其实际字数计算
                    int mm = CreateMoreTemplateActivity.getCodeItems(activity).get(i).getNum();
                    String type = CreateMoreTemplateActivity.getCodeItems(activity).get(i).getType();
                    // Occurrences are counted by removal: "{a}x{a}" is 7 characters and 1 after
                    // removing "{a}" (3 characters), so (7 - 1) / 3 = 2.
                    int count = (content.length() - content.replace(type, "").length()) / type.length();
                    // Each occurrence adds num minus the type length. With num 4 and a 3-character
                    // type, 2 occurrences add 2.
                    activity.contentTextLength = activity.contentTextLength + (mm - type.length()) * count;
                } else {
                    if (CreateMoreTemplateActivity.getCodeItems(activity).get(i).isCheck()) {
                        if (content.equals(CreateMoreTemplateActivity.getCodeItems(activity).get(i).getType())) {
                            activity.edContent.setText("");
                        }
                    } else {
                        // A placeholder found in the text but not yet ticked gets ticked now. Its
                        // length adjustment starts on the next edit, since this pass already
                        // skipped it.
                        CreateMoreTemplateActivity.getCodeItems(activity).get(i).setCheck(true);
                        activity.codeAdapter.setNewData(CreateMoreTemplateActivity.getCodeItems(activity));
                        activity.codeAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                // A code whose placeholder is absent is unticked, and the adapter is redrawn once
                // for each such code.
                CreateMoreTemplateActivity.getCodeItems(activity).get(i).setCheck(false);
                activity.codeAdapter.setNewData(CreateMoreTemplateActivity.getCodeItems(activity));
                activity.codeAdapter.notifyDataSetChanged();
            }
        }

        // Above 70 counted characters with the switch off, the prompt shows once; isChecked
        // stays false until the count drops to 70 or below. Declining restores remark.
        if (activity.contentTextLength > 70) {
            if (activity.isChecked) {
                activity.isChecked = false;
                if (!activity.switchOpen.isChecked()) {
                    new DialogHelper().showCancelableDialog(
                            activity,
                            "提示",
                            "打开长短信后，字数增加到350字。输入每70个字，增加一条短信收费。",
                            result -> activity.switchOpen.setChecked(true),
                            result -> {
                                // setText re-enters this watcher with that text, and if its count
                                // is 70 or less, isChecked turns true again.
                                activity.edContent.setText(activity.remark);
                                activity.switchOpen.setChecked(false);
                                activity.edContent.setSelection(activity.edContent.getText().toString().length());
                            }
                    );
                }
            }
        } else {
            activity.remark = content;
            activity.isChecked = true;
        }

        // note keeps the last text within MAXLENGTH; setText here fires this watcher again
        // with that text.
        if (activity.contentTextLength > activity.MAXLENGTH) {
            // 超出最大字数时恢复为上一次的内容
            activity.edContent.setText(activity.note);
        } else {
            // note changes only while the count is within the limit, so a rollback never restores
            // an over-limit text.
            activity.note = content;
        }
        if (activity.switchOpen.isChecked()) {
            activity.tvTemplateContentLength.setText(activity.contentTextLength + " / " + activity.MAXLENGTH);
        } else {
            // Only the denominator changes with the switch; the count is the same either way.
            activity.tvTemplateContentLength.setText(activity.contentTextLength + " / " + activity.DEFAULT_SHORT);
        }
        // The stored value is the adjusted count, not the raw text length.
        CreateMoreTemplateActivity.setBaseLength(activity, activity.contentTextLength);
        activity.updateCharCount(CreateMoreTemplateActivity.getBaseLength(activity));
    }
}
