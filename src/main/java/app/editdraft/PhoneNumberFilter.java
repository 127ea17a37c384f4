/*
 * Rejects typed or pasted text that PhoneValidator.isValidPhoneInput refuses, by returning an
 * empty replacement. Returning null keeps the input as entered.
 */
package app.editdraft;

import android.text.InputFilter;
import android.text.Spanned;

import com.renrobex.editdraft.activity.EditDraftActivity;

import app.util.PhoneValidator;

public class PhoneNumberFilter implements InputFilter {
    public final EditDraftActivity activity;

    public PhoneNumberFilter(EditDraftActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The whole source string is checked, not only the range from start to end.
        if (!PhoneValidator.isValidPhoneInput(source.toString())) {
            return "";
        }
        return null;
    }
}
