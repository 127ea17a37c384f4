/*
 * Watcher on one waybill-number box in a scanned-customer row. Every edit copies the full text
 * into that row's DsKhMessage as its order number, so the item holds what the box shows.
 */
package app.main.common.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import com.renrobex.yunmagpie.adapter.ScannerDsClientListAdater;
import com.renrobex.yunmagpie.entity.dao.DsKhMessage;

/**
 * Writes the edited waybill number back into the row's item.
 */
public class YunCodeWatcher implements TextWatcher {
    public final ScannerDsClientListAdater adapter;
    public final DsKhMessage item;

    public YunCodeWatcher(ScannerDsClientListAdater adapter, DsKhMessage item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The whole text replaces the old value, even when the box is empty.
        item.setOrdernum(s.toString());
    }
}
