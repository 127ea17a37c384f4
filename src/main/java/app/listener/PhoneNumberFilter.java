/*
 * Input filter for a phone field that drops any inserted text that PhoneValidator rejects.
 */
package app.listener;

import android.text.InputFilter;
import android.text.Spanned;

import com.renrobex.yunmagpie.ui.activity.SendOnlineRetailersSMSActivity;

import app.util.PhoneValidator;

/**
 * 电话号码输入过滤器
 */
public class PhoneNumberFilter implements InputFilter {
    public final SendOnlineRetailersSMSActivity activity;

    public PhoneNumberFilter(SendOnlineRetailersSMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The whole source is checked, not only start..end. Returning null keeps the change as
        // typed, while returning "" discards all of it, so a rejected paste inserts nothing.
        if (!PhoneValidator.isValidInput(source.toString())) {
            return "";
        }
        return null;
    }
}
