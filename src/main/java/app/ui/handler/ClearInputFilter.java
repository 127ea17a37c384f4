/*
 * Blocks every edit to a text field. Inserted text is replaced with an empty string, and a
 * deletion returns the very text it would remove, so that text stays in place.
 */
package app.ui.handler;

import android.text.InputFilter;
import android.text.Spanned;

import com.renrobex.yunmagpie.adapter.DsClientListAdater;

public class ClearInputFilter implements InputFilter {

    public final DsClientListAdater dsAdapter;

    public ClearInputFilter(DsClientListAdater dsAdapter) {
        this.dsAdapter = dsAdapter;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source.length() < 1) {
            return dest.subSequence(dstart, dend);
        }
        return "";
    }
    
}
