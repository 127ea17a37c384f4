/*
 * Input filter for the notice screen's phone field that drops any inserted text
 * PhoneValidator.isValidInput rejects, in the same way as MarketingSmsPhoneFilter.
 */
package app.listener;

import android.text.InputFilter;
import android.text.Spanned;

import com.renrobex.yunmagpie.ui.activity.NoticeActivity;

import app.util.PhoneValidator;

public class NoticePhoneFilter implements InputFilter {

    public final NoticeActivity activity;

    public NoticePhoneFilter(NoticeActivity activity){
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // An empty string discards the whole inserted chunk, and null accepts it.
        if (!PhoneValidator.isValidInput(source.toString())) {
            return "";
        }
        return null;
    }
}
