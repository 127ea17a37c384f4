/*
 * Reacts to the long-SMS switch on the single-template screen. Turning it on asks for
 * confirmation. Accepting sets the input limit to 350 minus the signature length and shows the
 * 6-message rate, while declining turns the switch back off. Turning it off shows the 70-character
 * rate.
 */
package app.listener;

import android.text.InputFilter;
import android.widget.CompoundButton;

import com.renrobex.yunmagpie.ui.activity.CreateSingleTemplateActivity;

import app.dialog.misc.DialogHelper;

public class LongSmsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final CreateSingleTemplateActivity activity;

    public LongSmsSwitchListener(CreateSingleTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            new DialogHelper().showCancelableDialog(
                    activity,
                    "温馨提示",
                    "打开长短信后，字数增加到350字。输入每70个字，增加一条短信收费。",
                    result -> {
                        // The switch is already on, and CompoundButton skips unchanged states, so
                        // this call does not fire the listener again.
                        activity.switchOpen.setChecked(true);
                        activity.edContent.setFilters(new InputFilter[]{
                                new InputFilter.LengthFilter(350 - activity.signTextLength)
                        });
                        activity.tvTemplateJf.setText("/350 计费6条");
                    },
                    result -> {
                        // Turning the switch off here re-enters this listener with isChecked
                        // false, which only resets the rate label.
                        activity.switchOpen.setChecked(false);
                        activity.tvTemplateJf.setText("/70 计费1条");
                    }
            );
        } else {
            activity.tvTemplateJf.setText("/70 计费1条");
        }
    }
}
