package app.main.common.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import com.renrobex.yunmagpie.adapter.ScannerDsClientListAdater;
import com.renrobex.yunmagpie.entity.dao.DsKhMessage;

/**
 * Writes the edited pick-up code (shelf number + goods number, as the row shows it) back into the
 * row's item: the part after the shelf number becomes the goods number; without that prefix the
 * whole text is the goods number and the shelf number is dropped.
 */
public class GoodsCodeWatcher implements TextWatcher {
    public final ScannerDsClientListAdater adapter;
    public final DsKhMessage item;

    public GoodsCodeWatcher(ScannerDsClientListAdater adapter, DsKhMessage item) {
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
        String text = s.toString();
        String shelf = item.getShelfNumber();
        if (shelf == null || shelf.equals("无")) {
            item.setGoodsNumber(text);
        } else if (text.startsWith(shelf)) {
            item.setGoodsNumber(text.substring(shelf.length()));
        } else {
            item.setShelfNumber("");
            item.setGoodsNumber(text);
        }
    }
}
