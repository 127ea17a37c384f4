/*
 * Handles taps on the child views of a contact row in the edit-send screen: delete, phone, goods
 * number, add as customer, and the select checkbox. The rows are the list held by the activity's
 * contact adapter. Delete and checkbox edit that list and keep the activity's selected count in
 * step with the rows' select flags. The phone and goods-number cases open input dialogs sized to
 * the screen width and give the row to a callback that writes the edit back.
 */
package app.listener;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.leaf.library.R;
import com.renrobex.yunmagpie.entity.dao.DsKhMessage;
import com.renrobex.yunmagpie.mine.activity.AddFrientActivity;
import com.renrobex.yunmagpie.ui.activity.EditOnlineRetailersSMSActivity;

import app.dialog.misc.DialogHelper;
import app.dialog.misc.PhoneInputDialog;
import app.dialog.misc.TextInputDialog;
import app.util.ActivityNavigator;

import java.util.List;

public class EditRetailersChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final EditOnlineRetailersSMSActivity activity;

    public EditRetailersChildClickListener(EditOnlineRetailersSMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // This is the adapter's own data list, so removals and flag changes below act on the shown
        // rows directly.
        List<DsKhMessage> alls = EditOnlineRetailersSMSActivity.getContactAdapter(activity).getData();
        // Screen width in pixels, read once and used to size whichever input dialog opens.
        final int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        switch (view.getId()) {
            case com.renrobex.yunmagpie.R.id.iv_del:
                new DialogHelper().showCancelableDialog(activity, "温馨提示", "是否删除手机号【" + alls.get(position).getMobile() + "】这条记录", (v) -> {
                    // The count drops only if the removed row was selected, keeping the count
                    // equal to the number of selected rows.
                    if (alls.get(position).isSelect()) {
                        EditOnlineRetailersSMSActivity.setSelectedCount(activity, EditOnlineRetailersSMSActivity.getSelectedCount(activity) - 1);
                    }
                    // The position was captured when the dialog opened; the removal itself happens
                    // only on confirm.
                    alls.remove(position);
                    EditOnlineRetailersSMSActivity.refreshContactList(activity, alls, false);
                }, (v) -> {
                });
                break;
            case com.renrobex.yunmagpie.R.id.tv_phone:
                // The dialog is prefilled with the row's current mobile number.
                PhoneInputDialog phoneDialog = new PhoneInputDialog(activity, alls.get(position).getMobile());
                phoneDialog.create(width);
                phoneDialog.show();
                // The callback gets the list and index so it updates this same row when the dialog
                // confirms.
                phoneDialog.setOnItemClickListener(new EditSmsMobileCallback(this, alls, position, phoneDialog));
                break;
            case com.renrobex.yunmagpie.R.id.tv_b_code:
                // Prefilled with the row's goods number; ShelfCodeListener splits the confirmed
                // text into shelf and goods numbers and redraws only this row.
                TextInputDialog shelfDialog = new TextInputDialog(activity, alls.get(position).getGoodsNumber());
                shelfDialog.create(width);
                shelfDialog.show();
                shelfDialog.setOnItemClickListener(new ShelfCodeListener(this, alls, position, adapter));
                break;
            case com.renrobex.yunmagpie.R.id.tv_isnew:
                // This case reads the row from the adapter that raised the event; the new customer
                // form gets an empty name and this row's number.
                List<DsKhMessage> allsall = adapter.getData();
                Bundle bundle = new Bundle();
                bundle.putString("type", "add");
                bundle.putString("name", "");

                bundle.putString("phone", "" + allsall.get(position).getMobile());

                ActivityNavigator.openWithExtras(activity, AddFrientActivity.class, bundle);
                break;
            // The checkbox id comes from the library's R class, unlike the other cases, which use
            // the app's R.
            case R.id.checkbox:
                // The flag flips and the selected count moves by one in the same direction; e.g. 2
                // of 5 selected plus one tick gives 3.
                if (alls.get(position).isSelect()) {
                    alls.get(position).setSelect(false);
                    EditOnlineRetailersSMSActivity.setSelectedCount(activity, EditOnlineRetailersSMSActivity.getSelectedCount(activity) - 1);
                } else {
                    alls.get(position).setSelect(true);
                    EditOnlineRetailersSMSActivity.setSelectedCount(activity, EditOnlineRetailersSMSActivity.getSelectedCount(activity) + 1);
                }
                adapter.setNewData(alls);
                adapter.notifyDataSetChanged();
                // With count 5 and 5 rows the select-all box is ticked and relabelled to cancel;
                // count 4 clears it back to select all.
                if (EditOnlineRetailersSMSActivity.getSelectedCount(activity) == alls.size()) {
                    activity.allBox.setChecked(true);
                    activity.tvAllSelect.setText("取消全选");
                } else {
                    activity.allBox.setChecked(false);
                    activity.tvAllSelect.setText("全选");
                }
                break;
        }
    }
}
