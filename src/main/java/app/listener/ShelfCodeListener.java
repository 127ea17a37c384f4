/*
 * Applies the goods-number dialog's confirmed text to one contact row by splitting it into a shelf
 * number and a goods number. Then only that row is redrawn. Empty text is treated as "无".
 */
package app.listener;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrobex.yunmagpie.entity.dao.DsKhMessage;

import app.dialog.misc.TextInputDialog;

import java.util.List;

public class ShelfCodeListener implements TextInputDialog.TextInputListener {

    public final EditRetailersChildClickListener owner;
    public final List data;
    public final int position;
    public final BaseQuickAdapter adapter;

    public ShelfCodeListener(EditRetailersChildClickListener owner, List data, int position, BaseQuickAdapter adapter) {
        this.owner = owner;
        this.data = data;
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void onConfirm(String text) {
        if (TextUtils.isEmpty(text)) text = "无";
        DsKhMessage entity = ((DsKhMessage) data.get(position));
        // If the row has a shelf number and the text begins with it, only the rest becomes the goods
        // number. For example, shelf "A-" and text "A-12" gives goods "12".
        if (!TextUtils.isEmpty(entity.getShelfNumber()) && text.startsWith(entity.getShelfNumber())) {
            // 架号一致
            entity.setShelfNumber(entity.getShelfNumber());
            entity.setGoodsNumber(text.substring(entity.getShelfNumber().length()));
        } else {
            // 架号不一致
            int index = text.indexOf("-");
            if (index>=0) {
                entity.setShelfNumber(text.substring(0, index+1));
                // For "B-", with nothing after the dash, the shelf is set but the goods number
                // keeps its old value.
                if (text.length() > index+1) entity.setGoodsNumber(text.substring(index+1));
            } else {
                // With no dash, the shelf is cleared and the whole text becomes the goods number,
                // e.g. "无" for empty input.
                entity.setShelfNumber("");
                entity.setGoodsNumber(text);
            }
        }
        adapter.notifyItemChanged(position);
    }
}
