/*
 * Input filter for the phone field that rejects any inserted text PhoneValidator does not accept.
 * Returning "" drops the whole insertion, and returning null keeps it unchanged.
 */
package app.listener;

import android.text.InputFilter;
import android.text.Spanned;

import com.renrobex.yunmagpie.ui.activity.EditOnlineRetailersSMSActivity;

import app.util.PhoneValidator;

public class PhoneNumberInputFilter implements InputFilter {

    public final EditOnlineRetailersSMSActivity activity;

    public PhoneNumberInputFilter(EditOnlineRetailersSMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Only the inserted source text is checked, not the field's resulting content.
        if (!PhoneValidator.isValidInput(source.toString())) {
            return "";
        }
        return null;
    }
}
