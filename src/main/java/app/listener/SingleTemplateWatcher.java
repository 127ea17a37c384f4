/*
 * Keeps the counted length and fee of a single-message template in step with its text field.
 * beforeTextChanged saves the text before each edit through setContent. afterTextChanged counts
 * the new text plus signTextLength, stores the count with setContentLength and passes it to
 * updateFeeDisplay. When the count passes getBaseCharLimit while the long-message switch is off, a
 * dialog offers to turn the switch on, and declining puts the saved text back.
 */
package app.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.renrobex.yunmagpie.ui.activity.CreateSingleTemplateActivity2;

import app.dialog.misc.DialogHelper;

public class SingleTemplateWatcher implements TextWatcher {

    public final CreateSingleTemplateActivity2 activity;

    public SingleTemplateWatcher(CreateSingleTemplateActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // This saved copy is what the decline button restores, so it has to be the text from
        // before the edit that went over the limit.
        CreateSingleTemplateActivity2.setContent(activity, s.toString());
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String str = s.toString();
        // The 7-character placeholder counts as 4 digits, hence the -3. A 20-character text with a
        // 5-character signature counts 22. Each occurrence is discounted.
        if (str.contains("{手机后四位}")) {
            int index = str.length();
            // Worked count: 您好{手机后四位}取件 has 11 characters, and 4 remain after removing the
            // placeholder. That gives (11-4)/7 = 1 occurrence and a discount of 3, so with a
            // 5-character signature the stored count is 8 + 5 = 13.
            int discount = 3 * ((index - str.replace("{手机后四位}", "").length()) / "{手机后四位}".length());

            CreateSingleTemplateActivity2.setContentLength(activity, (index - discount) + activity.signTextLength);

            activity.updateFeeDisplay(CreateSingleTemplateActivity2.getContentLength(activity));
            // The same count as just stored, recomputed in a different order.
            if ((index + activity.signTextLength) - discount > CreateSingleTemplateActivity2.getBaseCharLimit(activity)) {
                // With the switch already on, no dialog is shown and only the fee refreshes.
                if (!activity.switchOpen.isChecked()) {
                    DialogHelper dialogHelper = new DialogHelper();
                    dialogHelper.showCancelableDialog(
                            activity,
                            "温馨提示",
                            "打开长短信后，字数增加到350字。输入每70个字，增加一条短信收费。",
                            dialog1 -> {
                                // Confirm: the switch turns on and the fee is redrawn for the
                                // count stored at that moment.
                                activity.switchOpen.setChecked(true);
                                activity.updateFeeDisplay(CreateSingleTemplateActivity2.getContentLength(activity));
                            },
                            dialog1 -> {
                                activity.switchOpen.setChecked(false);
                                // Setting the text runs this watcher again, which recounts the
                                // restored text before the cursor and fee lines below read it.
                                activity.edContent.setText(CreateSingleTemplateActivity2.getContent(activity));
                                activity.edContent.setSelection(activity.edContent.getText().length());
                                activity.updateFeeDisplay(CreateSingleTemplateActivity2.getContentLength(activity));
                            }
                    );
                }
                // Runs straight away, because the dialog does not block, so the fee shows the
                // over-limit count while the dialog is open.
                activity.updateFeeDisplay(CreateSingleTemplateActivity2.getContentLength(activity));
            } else {
                // Whichever way these tests go, the same call is made with the stored count.
                if (CreateSingleTemplateActivity2.getContentLength(activity) > 70) {
                    if (activity.switchOpen.isChecked()) {
                        activity.updateFeeDisplay(CreateSingleTemplateActivity2.getContentLength(activity));
                    } else {
                        activity.updateFeeDisplay(CreateSingleTemplateActivity2.getContentLength(activity));
                    }
                } else {
                    if (activity.switchOpen.isChecked()) {
                        activity.updateFeeDisplay(CreateSingleTemplateActivity2.getContentLength(activity));
                    } else {
                        activity.updateFeeDisplay(CreateSingleTemplateActivity2.getContentLength(activity));
                    }
                }
            }
        } else {

            CreateSingleTemplateActivity2.setContentLength(activity, str.length() + activity.signTextLength);
            activity.updateFeeDisplay(CreateSingleTemplateActivity2.getContentLength(activity));

            // Only the placeholder-free branch clears the over-limit flag.
            CreateSingleTemplateActivity2.setOverLimit(activity, false);

            // Example: a 68-character text with a 5-character signature counts 73, which passes a
            // limit of 70.
            if ((str.length() + activity.signTextLength) > CreateSingleTemplateActivity2.getBaseCharLimit(activity)) {
                if (!activity.switchOpen.isChecked()) {
                    DialogHelper dialogHelper = new DialogHelper();
                    dialogHelper.showCancelableDialog(
                            activity,
                            "温馨提示",
                            "打开长短信后，字数增加到350字。输入每70个字，增加一条短信收费。",
                            dialog1 -> {
                                activity.switchOpen.setChecked(true);
                                activity.updateFeeDisplay(CreateSingleTemplateActivity2.getContentLength(activity));
                            },
                            dialog1 -> {
                                activity.switchOpen.setChecked(false);
                                activity.edContent.setText(CreateSingleTemplateActivity2.getContent(activity));
                                // After the restoring setText has rerun this watcher, the stored
                                // count is the restored length plus signTextLength. Subtracting
                                // signTextLength therefore puts the cursor at the end of the
                                // restored text.
                                activity.edContent.setSelection(CreateSingleTemplateActivity2.getContentLength(activity) - activity.signTextLength);
                                activity.updateFeeDisplay(CreateSingleTemplateActivity2.getContentLength(activity));
                            }
                    );
                }
                // Both outcomes of the 70 check and of the switch check call updateFeeDisplay the
                // same way.
                if (CreateSingleTemplateActivity2.getContentLength(activity) > 70) {
                    if (activity.switchOpen.isChecked()) {
                        activity.updateFeeDisplay(CreateSingleTemplateActivity2.getContentLength(activity));
                    } else {
                        activity.updateFeeDisplay(CreateSingleTemplateActivity2.getContentLength(activity));
                    }
                } else {
                    if (activity.switchOpen.isChecked()) {
                        activity.updateFeeDisplay(CreateSingleTemplateActivity2.getContentLength(activity));
                    } else {
                        activity.updateFeeDisplay(CreateSingleTemplateActivity2.getContentLength(activity));
                    }
                }
            } else {
                if (CreateSingleTemplateActivity2.getContentLength(activity) > 70) {
                    if (activity.switchOpen.isChecked()) {
                        activity.updateFeeDisplay(CreateSingleTemplateActivity2.getContentLength(activity));
                    } else {
                        activity.updateFeeDisplay(CreateSingleTemplateActivity2.getContentLength(activity));
                    }
                } else {
                    if (activity.switchOpen.isChecked()) {
                        activity.updateFeeDisplay(CreateSingleTemplateActivity2.getContentLength(activity));
                    } else {
                        activity.updateFeeDisplay(CreateSingleTemplateActivity2.getContentLength(activity));
                    }
                }
            }

        }
    }
}
