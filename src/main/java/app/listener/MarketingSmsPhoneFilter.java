/*
 * Rejects text typed or pasted into the marketing SMS phone field when PhoneValidator.isValidInput
 * refuses it.
 */
package app.listener;

import android.text.InputFilter;
import android.text.Spanned;

import com.renrobex.yunmagpie.ui.activity.EditMarketingSMSActivity;

import app.util.PhoneValidator;

public class MarketingSmsPhoneFilter implements InputFilter {

    public final EditMarketingSMSActivity activity;

    public MarketingSmsPhoneFilter(EditMarketingSMSActivity activity){
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Only the inserted text in source is checked, not the resulting field. An empty string
        // drops the whole insertion, while null keeps it unchanged.
        if (!PhoneValidator.isValidInput(source.toString())) {
            return "";
        }
        return null;
    }
}
