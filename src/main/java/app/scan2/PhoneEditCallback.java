/*
 * Applies a phone number typed in the edit dialog to one row of the scanner list. The list and row
 * index are fixed at construction. On confirm the row's DsKhMessage gets the new mobile, only that
 * row is redrawn, and the dialog the activity holds is dismissed.
 */
package app.scan2;

import com.renrobex.yunmagpie.entity.dao.DsKhMessage;
import com.renrobex.yunmagpie.scan.ScanerTwoActivity;

import app.dialog.misc.PhoneInputDialog;

import java.util.List;

public class PhoneEditCallback implements PhoneInputDialog.PhoneInputListener {
    public final ScanerTwoItemChildClickListener owner;
    public final List data;
    public final int position;

    public PhoneEditCallback(ScanerTwoItemChildClickListener owner, List data, int position) {
        this.owner = owner;
        this.data = data;
        this.position = position;
    }

    @Override
    public void onConfirm(String phone) {
        ((DsKhMessage) data.get(position)).setMobile(phone);
        ScanerTwoActivity.getAdapter(owner.activity).notifyItemChanged(position);
        ScanerTwoActivity.getScanHelper(owner.activity).dismiss();
    }
}
