/*
 * Accepts every edit unchanged: returning null from filter tells the text view to keep the
 * inserted text exactly as typed.
 */
package app.ui.handler;

import android.text.InputFilter;
import android.text.Spanned;

import com.renrobex.yunmagpie.adapter.DsClientListAdater;

public class NoopInputFilter implements InputFilter {

    public final DsClientListAdater dsAdapter;

    public NoopInputFilter(DsClientListAdater dsAdapter) {
        this.dsAdapter = dsAdapter;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return null;
    }

}
