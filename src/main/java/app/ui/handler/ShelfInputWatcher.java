/*
 * Splits one typed string into a shelf number and a goods number after each edit. The result is
 * written to the stored DsKhMessage row, or to the in-memory message when no row with that id
 * exists. Both paths use the same rule. If the text starts with the current shelf prefix, that
 * shelf is kept. Otherwise the text is cut after the first dash, and if there is no dash the shelf
 * is cleared and all the text becomes the goods number.
 */
package app.ui.handler;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.base.GreenDaoManager;
import com.renrobex.yunmagpie.adapter.DsClientListAdater;
import com.renrobex.yunmagpie.entity.dao.DsKhMessage;

public class ShelfInputWatcher implements TextWatcher {

    public final DsClientListAdater dsAdapter;
    public final DsKhMessage dsMessage;

    public ShelfInputWatcher(DsClientListAdater dsAdapter, DsKhMessage dsMessage) {
        this.dsAdapter = dsAdapter;
        this.dsMessage = dsMessage;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String num = s.toString();
        if (TextUtils.isEmpty(num)) {
            // A cleared field becomes 无 before splitting, so it is split like any other text
            // instead of being stored as an empty value.
            num = "无";
        }
        if (GreenDaoManager.getInstance().getDaoSession().getDsKhMessageDao().load(this.dsMessage.getId()) != null) {

            DsKhMessage message = GreenDaoManager.getInstance().getDaoSession().getDsKhMessageDao().load(this.dsMessage.getId());
            message.setMobile(this.dsMessage.getMobile());
            message.setOrdernum(this.dsMessage.getOrdernum());
            message.setName(this.dsMessage.getName());

            // Example: shelf A1- with text A1-23 keeps the shelf and gives goods 23. The prefix
            // tested is the in-memory message's shelf, which this branch never updates.
            if (num.startsWith(this.dsMessage.getShelfNumber())) {
                message.setShelfNumber(this.dsMessage.getShelfNumber());
                message.setGoodsNumber(num.substring(this.dsMessage.getShelfNumber().length()));
            } else {
                // Example: text B2-7 gives shelf B2-, dash kept, and goods 7. Text B2- sets the
                // shelf but leaves the old goods number, because the length test below skips it.
                int charsIndex = num.indexOf("-");
                if (charsIndex >= 0) {
                    message.setShelfNumber(num.substring(0, charsIndex + 1));
                    if (num.length() > (charsIndex + 1)) {
                        message.setGoodsNumber(num.substring(charsIndex + 1));
                    }
                } else {
                    // With no dash, text 57 clears the shelf and stores 57 as the goods number.
                    message.setShelfNumber("");
                    message.setGoodsNumber(num);
                }
            }
            GreenDaoManager.getInstance().getDaoSession().getDsKhMessageDao().update(message);
        } else {
            if (num.startsWith(this.dsMessage.getShelfNumber())) {
                this.dsMessage.setShelfNumber(this.dsMessage.getShelfNumber());
                this.dsMessage.setGoodsNumber(num.substring(this.dsMessage.getShelfNumber().length()));
            } else {
                int charsIndex = num.indexOf("-");
                if (charsIndex >= 0) {
                    this.dsMessage.setShelfNumber(num.substring(0, charsIndex + 1));
                    if (num.length() > (charsIndex + 1)) {
                        this.dsMessage.setGoodsNumber(num.substring(charsIndex + 1));
                    }
                } else {
                    this.dsMessage.setShelfNumber("");
                    this.dsMessage.setGoodsNumber(num);
                }
            }
        }
    }

}
