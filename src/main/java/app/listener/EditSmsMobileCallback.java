/*
 * Writes the number entered in the phone dialog into one contact entry. It then asks the SMS edit
 * activity to redraw its contact list from that same list and closes the dialog. The list, the row
 * position and the dialog are fixed when the callback is built.
 */
package app.listener;

import com.renrobex.yunmagpie.entity.dao.DsKhMessage;
import com.renrobex.yunmagpie.ui.activity.EditOnlineRetailersSMSActivity;

import app.dialog.misc.PhoneInputDialog;

import java.util.List;

public class EditSmsMobileCallback implements PhoneInputDialog.PhoneInputListener {
    /**
     * Only this listener's activity field is used, as the activity to refresh.
     */
    public final EditRetailersChildClickListener outer;
    public final List<DsKhMessage> dataList;
    public final int position;
    public final PhoneInputDialog dialog;

    public EditSmsMobileCallback(EditRetailersChildClickListener outer, List<DsKhMessage> dataList, int position, PhoneInputDialog dialog) {
        this.outer = outer;
        this.dataList = dataList;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm(String phone) {
        // position must still index the same entry it did when the dialog opened. If the list
        // changes meanwhile, the number lands on a different entry or the call throws.
        dataList.get(position).setMobile(phone);
        EditOnlineRetailersSMSActivity.refreshContactList(outer.activity, dataList, false);
        // The dialog is closed only after the list has been redrawn with the new number.
        dialog.dismiss();
    }
}
