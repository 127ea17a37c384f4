/*
 * Tracks the counted length and billing of a marketing template as its text changes.
 * beforeTextChanged saves the text before each edit with setSignName, and afterTextChanged counts
 * the new text plus signLength. Text holding the placeholder is counted and billed in tiers here.
 * Other text stores its count with setBaseLength and leaves the cost display to updateCostInfo. In
 * both cases, going past the short limit with the long-message switch off brings up a dialog, and
 * declining puts the saved text back.
 */
package app.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.renrobex.yunmagpie.ui.activity.CreateYingXiaoTemplateActivity;

import app.dialog.misc.DialogHelper;

/**
 * 营销短信模版内容
 */
public class YingXiaoTemplateWatcher implements TextWatcher {

    public final CreateYingXiaoTemplateActivity activity;

    public YingXiaoTemplateWatcher(CreateYingXiaoTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // The decline buttons restore this saved text.
        CreateYingXiaoTemplateActivity.setSignName(activity, s.toString());
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String str = s.toString();
        if (str.contains("{手机后四位}")) {
            int index = str.length();
            int discount = 3 * ((index - str.replace("{手机后四位}", "").length()) / "{手机后四位}".length());

            // Each placeholder counts as 4 characters instead of 7, hence 3 off per occurrence,
            // plus the signature length.
            activity.tvTemplateContentLength.setText("" + ((index - discount) + activity.signLength));

            // With the placeholder, setBaseLength is not called, so the tier figures below use the
            // count stored by the last placeholder-free pass.
            if ((index + activity.signLength) - discount > CreateYingXiaoTemplateActivity.getShortLimit(activity)) {
                if (!activity.switchOpen.isChecked()) {
                    DialogHelper dialogHelper = new DialogHelper();
                    dialogHelper.showCancelableDialog(
                            activity,
                            "提示",
                            "打开长短信后，字数增加到350字。输入每70个字，增加一条短信收费。",
                            dialog1 -> activity.switchOpen.setChecked(true),
                            dialog1 -> {
                                activity.switchOpen.setChecked(false);
                                activity.edContent.setText(CreateYingXiaoTemplateActivity.getSignName(activity));
                                // If the restored text has no placeholder, rerunning the watcher
                                // stores its count, so this puts the cursor at its end.
                                activity.edContent.setSelection(CreateYingXiaoTemplateActivity.getBaseLength(activity) - activity.signLength);
                            }
                    );
                }
                int index1 = CreateYingXiaoTemplateActivity.getBaseLength(activity);
                // Tiers: a count of 150 gives (150-70)/67 ≈ 1.19, which passes the >0 and >1
                // tests, so the level is 2 and the label reads 计费3条.
                float cost = (float) (index1 - 70) / (float) 67;

                // Each test overwrites the one before, so the level is the highest one passed, at
                // most 5. A cost of 0 or less leaves the earlier level in place.
                if (cost > 0) {
                    CreateYingXiaoTemplateActivity.setJfLevel(activity, 1);
                }

                if (cost > 1) {
                    CreateYingXiaoTemplateActivity.setJfLevel(activity, 2);
                }

                if (cost > 2) {
                    CreateYingXiaoTemplateActivity.setJfLevel(activity, 3);
                }

                if (cost > 3) {
                    CreateYingXiaoTemplateActivity.setJfLevel(activity, 4);
                }

                if (cost > 4) {
                    CreateYingXiaoTemplateActivity.setJfLevel(activity, 5);
                }


                activity.tvTemplateJf.setText("/" + CreateYingXiaoTemplateActivity.getLongLimit(activity) + "  计费" + (CreateYingXiaoTemplateActivity.getJfLevel(activity) + 1) + "条");
            } else {
                // At or under the short limit this label shows one message.
                activity.tvTemplateJf.setText("/" + CreateYingXiaoTemplateActivity.getShortLimit(activity) + "  计费1条");
            }
        } else {

            CreateYingXiaoTemplateActivity.setBaseLength(activity, str.length() + activity.signLength);

            // 4 is added before comparing, so a count of 67 already passes a limit of 70.
            if ((CreateYingXiaoTemplateActivity.getBaseLength(activity) + 4) > CreateYingXiaoTemplateActivity.getShortLimit(activity)) {
                if (!activity.switchOpen.isChecked()) {
                    // The dialog also needs the padded count to be over 70, not only over the
                    // short limit.
                    if ((CreateYingXiaoTemplateActivity.getBaseLength(activity) + 4) > 70) {
                        DialogHelper dialogHelper = new DialogHelper();
                        dialogHelper.showCancelableDialog(
                                activity,
                                "温馨提示",
                                "打开长短信后，字数增加到350字。输入每70个字，增加一条短信收费。",
                                dialog1 -> {
                                    activity.switchOpen.setChecked(true);
                                    // Both outcomes call updateCostInfo the same way.
                                    if ((CreateYingXiaoTemplateActivity.getBaseLength(activity) + 4) > 70) {
                                        activity.updateCostInfo(CreateYingXiaoTemplateActivity.getBaseLength(activity));
                                    } else {
                                        activity.updateCostInfo(CreateYingXiaoTemplateActivity.getBaseLength(activity));
                                    }

                                },
                                dialog1 -> {
                                    activity.switchOpen.setChecked(false);
                                    // Setting the text reruns this watcher, which recounts the
                                    // restored text.
                                    activity.edContent.setText(CreateYingXiaoTemplateActivity.getSignName(activity));
                                    activity.edContent.setSelection(activity.edContent.getText().toString().length());
                                }
                        );
                    }
                }
                // Runs at once, not after the dialog closes, so the cost reflects the over-limit
                // count while the dialog is open.
                activity.updateCostInfo(CreateYingXiaoTemplateActivity.getBaseLength(activity));
            } else {

                // Under the limit every branch ends in the same updateCostInfo call.
                if (activity.switchOpen.isChecked()) {
                    if ((CreateYingXiaoTemplateActivity.getBaseLength(activity) + 4) > 70) {
                        activity.updateCostInfo(CreateYingXiaoTemplateActivity.getBaseLength(activity));
                    } else {
                        activity.updateCostInfo(CreateYingXiaoTemplateActivity.getBaseLength(activity));
                    }
                } else {
                    activity.updateCostInfo(CreateYingXiaoTemplateActivity.getBaseLength(activity));
                }


            }
        }
    }
}
