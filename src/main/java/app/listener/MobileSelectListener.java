/*
 * Confirm callback for the PhoneInputDialog opened by MarketingSmsItemClickListener. It overwrites
 * the mobile of the row at the stored position in the shared recipient list. It then redraws the
 * list through the owner's activity and closes the dialog.
 */
package app.listener;

import com.renrobex.yunmagpie.entity.dao.YxKhMessage;
import com.renrobex.yunmagpie.ui.activity.EditMarketingSMSActivity;

import app.dialog.misc.PhoneInputDialog;

import java.util.List;

public class MobileSelectListener implements PhoneInputDialog.PhoneInputListener {
    public final MarketingSmsItemClickListener owner;
    /**
     * Raw list shared with the adapter, and each element is cast to YxKhMessage when read.
     */
    public final List entities;
    public final int position;
    public final PhoneInputDialog phoneInputDialog;

    public MobileSelectListener(MarketingSmsItemClickListener owner, List entities, int position, PhoneInputDialog phoneInputDialog) {
        this.owner = owner;
        this.entities = entities;
        this.position = position;
        this.phoneInputDialog = phoneInputDialog;
    }

    @Override
    public void onConfirm(String content) {
        ((YxKhMessage) entities.get(position)).setMobile(content);
        EditMarketingSMSActivity.refreshList(owner.activity, entities);
        phoneInputDialog.dismiss();
    }
}
