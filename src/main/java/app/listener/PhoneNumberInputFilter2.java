/*
 * Rejects typed or pasted text in MarketingSMSActivity's phone field that PhoneValidator.isNumeric
 * does not accept.
 */
package app.listener;

import android.text.InputFilter;
import android.text.Spanned;

import com.renrobex.yunmagpie.ui.activity.MarketingSMSActivity;

import app.util.PhoneValidator;

public class PhoneNumberInputFilter2 implements InputFilter {
    public final MarketingSMSActivity activity;

    public PhoneNumberInputFilter2(MarketingSMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int i, int i1, Spanned spanned, int i2, int i3) {
        //限制只能输入数字
        Boolean aBoolean = PhoneValidator.isNumeric(source.toString());
        // Returning an empty string drops the whole inserted source, while null keeps it as typed.
        return !aBoolean ? "" : null;
    }
}
