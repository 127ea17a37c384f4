/*
 * Saves a number from the phone-input dialog for one list entry. It loads the stored row by the
 * entry's id and writes the new mobile along with the entry's name, shelf, goods and order
 * numbers. It then updates the row, mirrors the mobile into the list entry, reloads the send
 * screen's list and closes the dialog.
 */
package app.listener;

import com.renrobex.yunmagpie.entity.dao.DsKhMessage;
import com.renrobex.yunmagpie.ui.activity.SendOnlineRetailersSMSActivity;

import app.base.GreenDaoManager;
import app.dialog.misc.PhoneInputDialog;

import java.util.List;

public class MobileEditCallback implements PhoneInputDialog.PhoneInputListener {
    public final SmsItemClickListener owner;
    public final List data;
    public final int position;
    public final app.dialog.misc.PhoneInputDialog dialog;

    public MobileEditCallback(SmsItemClickListener owner, List data, int position, app.dialog.misc.PhoneInputDialog dialog) {
        this.owner = owner;
        this.data = data;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm(String mobile) {
        // The row is looked up by the id of the entry at position. That position was captured when
        // the dialog opened, so the list must not have shifted in the meantime.
        DsKhMessage dsKhMessage1 = GreenDaoManager.getInstance().getDaoSession().getDsKhMessageDao().load(((DsKhMessage) data.get(position)).getId());
        dsKhMessage1.setMobile(mobile);
        dsKhMessage1.setName(((DsKhMessage) data.get(position)).getName());
        dsKhMessage1.setShelfNumber(((DsKhMessage) data.get(position)).getShelfNumber());
        dsKhMessage1.setGoodsNumber(((DsKhMessage) data.get(position)).getGoodsNumber());
        dsKhMessage1.setOrdernum(((DsKhMessage) data.get(position)).getOrdernum());
        GreenDaoManager.getInstance().getDaoSession().getDsKhMessageDao().update(dsKhMessage1);
        // 更新手机号
        ((DsKhMessage) data.get(position)).setMobile(mobile);
        // 刷新列表
        SendOnlineRetailersSMSActivity.reloadClientList(owner.activity, false);
        dialog.dismiss();
    }
}
