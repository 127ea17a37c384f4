/*
 * Keeps the template editor in EditMoreTemplateActivity in step with what is typed: its character
 * count, its placeholder checkboxes and its length limits. beforeTextChanged saves the old text
 * into pendingText. afterTextChanged recounts contentLength, then syncs each placeholder's check
 * flag with whether the placeholder's type string appears in the text. It then applies two limits
 * to signLength + contentLength: going over 70 offers to turn on long SMS, and going over
 * maxLength puts back lastText. Finally it passes the total to updateLengthHint.
 */
package app.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.renrobex.yunmagpie.ui.activity.EditMoreTemplateActivity;

import app.dialog.misc.DialogHelper;

public class EditMoreTextWatcher implements TextWatcher {

    public final EditMoreTemplateActivity activity;

    public EditMoreTextWatcher(EditMoreTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // This is a snapshot of the text from before the edit; the cancel button of the long-SMS
        // dialog puts it back.
        activity.pendingText = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // no-op
    }

    @Override
    public void afterTextChanged(Editable s) {
        String input = s.toString();
        activity.contentLength = input.length();
        // The code list is pointed at the adapter's data on every edit, so the flag changes below
        // act on the same rows the adapter shows.
        EditMoreTemplateActivity.setCodeList(activity, EditMoreTemplateActivity.getCodeAdapter(activity).getData());
        for (int i = 0; i < EditMoreTemplateActivity.getCodeList(activity).size(); i++) {
            // A checked placeholder changes the count once for each time it occurs. A typed
            // placeholder gets checked, and a removed one gets unchecked.
            if (input.contains(EditMoreTemplateActivity.getCodeList(activity).get(i).getType())) {
                if (EditMoreTemplateActivity.getCodeList(activity).get(i).isCheck()) {
                    int num = EditMoreTemplateActivity.getCodeList(activity).get(i).getNum();
                    String type = EditMoreTemplateActivity.getCodeList(activity).get(i).getType();
                    // Occurrences are counted by how much the text shrinks when every copy is
                    // removed. Example: a 6-character type appearing twice in a 20-character text
                    // leaves 8 characters, so count = (20 - 8) / 6 = 2.
                    int count = (input.length() - input.replace(type, "").length()) / type.length();
                    // Each occurrence is counted as num characters instead of its own length.
                    // Example: with num 10, a type length of 6 and a count of 2, the length grows
                    // by (10 - 6) * 2 = 8.
                    activity.contentLength = activity.contentLength + (num - type.length()) * count;
                } else if (EditMoreTemplateActivity.getCodeList(activity).get(i).isCheck()) {
                    if (input.equals(EditMoreTemplateActivity.getCodeList(activity).get(i).getType())) {
                        activity.edContent.setText("");
                    }
                } else {
                    EditMoreTemplateActivity.getCodeList(activity).get(i).setCheck(true);
                    EditMoreTemplateActivity.getCodeAdapter(activity).setNewData(EditMoreTemplateActivity.getCodeList(activity));
                    EditMoreTemplateActivity.getCodeAdapter(activity).notifyDataSetChanged();
                }
            } else {
                EditMoreTemplateActivity.getCodeList(activity).get(i).setCheck(false);
                EditMoreTemplateActivity.getCodeAdapter(activity).setNewData(EditMoreTemplateActivity.getCodeList(activity));
                EditMoreTemplateActivity.getCodeAdapter(activity).notifyDataSetChanged();
            }
        }

        // isSmsEnabled acts as a one-shot latch. It is cleared the first time the total passes 70,
        // so later keystrokes do not show the dialog again. It is set again, with pendingText,
        // only once the total drops back to 70 or below.
        if (activity.signLength + activity.contentLength > 70) {
            if (activity.isSmsEnabled) {
                activity.isSmsEnabled = false;
                // If the long-SMS switch is already on, crossing 70 shows no dialog.
                if (!activity.switchOpen.isChecked()) {
                    new DialogHelper().showCancelableDialog(activity, "提示",
                            "打开长短信后，字数增加到350字。输入每70个字，增加一条短信收费。",
                            confirmView -> activity.switchOpen.setChecked(true),
                            cancelView -> {
                                // Cancel restores the saved pendingText, turns the switch off and
                                // moves the cursor to the end, so the user stays under the
                                // short-SMS length.
                                activity.edContent.setText(activity.pendingText);
                                activity.switchOpen.setChecked(false);
                                activity.edContent.setSelection(activity.edContent.getText().toString().length());
                            });
                }
            }
        } else {
            activity.pendingText = input;
            activity.isSmsEnabled = true;
        }

        // This is a hard cap. An edit that pushes the total over maxLength is undone by restoring
        // lastText, the last text that fitted, and lastText only advances while the total stays
        // within maxLength.
        if (activity.signLength + activity.contentLength > activity.maxLength) {
            activity.edContent.setText(activity.lastText);
        } else {
            activity.lastText = input;
        }

        // The hint shows the signature and content lengths together, with placeholders counted at
        // their num values.
        activity.updateLengthHint(activity.signLength + activity.contentLength);
    }

}
