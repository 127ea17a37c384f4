/*
 * Writes a number confirmed in the phone input dialog into the row at the stored position, then
 * refreshes the draft list and closes the dialog kept on the activity.
 */
package app.editdraft;

import com.renrobex.editdraft.activity.EditDraftActivity;
import com.renrobex.yunmagpie.entity.CaoGaoDetailsEntity;

import app.dialog.misc.PhoneInputDialog;

import java.util.List;

public class MobileSelectCallback implements PhoneInputDialog.PhoneInputListener {
    public final DraftItemClickListener parent;
    /**
     * Untyped list holding TzObjectBean rows, cast when used. The position is fixed when the
     * callback is created, so the row is found by its index at confirm time.
     */
    public final List items;
    public final int position;

    public MobileSelectCallback(DraftItemClickListener parent, List items, int position) {
        this.parent = parent;
        this.items = items;
        this.position = position;
    }

    @Override
    public void onConfirm(String result) {
        ((CaoGaoDetailsEntity.TzObjectBean) this.items.get(this.position)).setMobile(result);
        EditDraftActivity.refreshListFrom(this.parent.activity, this.items);
        EditDraftActivity.getSpeechRecognizer(this.parent.activity).dismiss();
    }
}
