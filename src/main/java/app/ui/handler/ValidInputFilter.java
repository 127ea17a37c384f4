/*
 * Lets an edit through only when the inserted chunk passes PhoneValidator.isWaybillNumber;
 * otherwise the chunk is replaced with nothing. Only source is checked, not the full text that
 * would result.
 */
package app.ui.handler;

import android.text.InputFilter;
import android.text.Spanned;

import app.util.PhoneValidator;
import com.renrobex.yunmagpie.adapter.DsClientListAdater;

public class ValidInputFilter implements InputFilter {

    public final DsClientListAdater dsAdapter;

    public ValidInputFilter(DsClientListAdater dsAdapter) {
        this.dsAdapter = dsAdapter;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (!PhoneValidator.isWaybillNumber(source.toString())) {
            return "";
        }
        return null;
    }

}
