/*
 * Applies text from the goods-number dialog to one stored message. It reloads the row by the list
 * entry's id, copies mobile, order number and name from the entry, splits the text into shelf and
 * goods numbers, saves the row and then redraws the item. Only the database row is written; the
 * list entry itself is left unchanged.
 */
package app.listener;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrobex.yunmagpie.entity.dao.DsKhMessage;

import app.base.GreenDaoManager;
import app.dialog.misc.TextInputDialog;

import java.util.List;

public class GoodsNumberEditCallback implements TextInputDialog.TextInputListener {
    public final SmsItemClickListener owner;
    public final List data;
    public final int position;
    public final BaseQuickAdapter adapter;

    public GoodsNumberEditCallback(SmsItemClickListener owner, List data, int position, BaseQuickAdapter adapter) {
        this.owner = owner;
        this.data = data;
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void onConfirm(String text) {
        // Empty or null input is stored as the literal "无". With no "-" in it, it becomes the
        // goods number with an empty shelf, unless the stored shelf is a prefix of it.
        if (TextUtils.isEmpty(text)) {
            text = "无";
        }
        // position must still index data; it is the position captured when the dialog was opened.
        DsKhMessage dsKhMessage = (DsKhMessage) data.get(position);
        // 更新货号/分组
        if (GreenDaoManager.getInstance().getDaoSession().getDsKhMessageDao().load(dsKhMessage.getId()) != null) {
            DsKhMessage dsKhMessage1 = GreenDaoManager.getInstance().getDaoSession().getDsKhMessageDao().load(dsKhMessage.getId());
            dsKhMessage1.setMobile(dsKhMessage.getMobile());
            dsKhMessage1.setOrdernum(dsKhMessage.getOrdernum());
            dsKhMessage1.setName(dsKhMessage.getName());
            // With shelf "A-", "A-12" keeps the shelf and sets goods "12". An empty stored shelf
            // goes to the split below.
            if (!TextUtils.isEmpty(dsKhMessage.getShelfNumber()) && text.startsWith(dsKhMessage.getShelfNumber())) {
                dsKhMessage1.setShelfNumber(dsKhMessage.getShelfNumber());
                dsKhMessage1.setGoodsNumber(text.substring(dsKhMessage.getShelfNumber().length()));
            } else {
                // Without a matching shelf prefix, the text splits at the first "-". "B-7" gives
                // shelf "B-" (the dash is kept) and goods "7". "B-" sets only the shelf and keeps
                // the row's old goods number. "15" gives an empty shelf and goods "15".
                int index = text.indexOf("-");
                if (index >= 0) {
                    dsKhMessage1.setShelfNumber(text.substring(0, index + 1));
                    if (text.length() > index + 1) {
                        dsKhMessage1.setGoodsNumber(text.substring(index + 1));
                    }
                } else {
                    dsKhMessage1.setShelfNumber("");
                    dsKhMessage1.setGoodsNumber(text);
                }
            }
            GreenDaoManager.getInstance().getDaoSession().getDsKhMessageDao().update(dsKhMessage1);
        }
        adapter.notifyItemChanged(position);
    }
}
