/*
 * Handles taps on child views inside EditMarketingSMSActivity's recipient list, choosing the
 * action by view id. The checkbox toggles a row and keeps the activity's selected count and
 * select-all box in step. The delete icon removes a row after confirmation. The new-contact label
 * opens AddFrientActivity with the row's mobile filled in. Tapping the mobile opens
 * PhoneInputDialog, and MobileSelectListener writes the edited number back. Changes are made on
 * the adapter's own data list and redrawn through EditMarketingSMSActivity.refreshList.
 */
package app.listener;

import android.os.Bundle;
import android.view.Display;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.leaf.library.R;
import com.renrobex.yunmagpie.entity.dao.YxKhMessage;
import com.renrobex.yunmagpie.mine.activity.AddFrientActivity;
import com.renrobex.yunmagpie.ui.activity.EditMarketingSMSActivity;

import app.dialog.misc.DialogHelper;
import app.dialog.misc.PhoneInputDialog;
import app.util.ActivityNavigator;

import java.util.List;

public class MarketingSmsItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final EditMarketingSMSActivity activity;

    public MarketingSmsItemClickListener(EditMarketingSMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.checkbox: {
                List<YxKhMessage> khMessages = adapter.getData();
                // The selected count moves by one in the same branch as the flag, so it matches
                // the number of selected rows as long as every toggle passes through here.
                if (khMessages.get(position).isSelect()) {
                    khMessages.get(position).setSelect(false);
                    EditMarketingSMSActivity.setSelectedCount(activity, EditMarketingSMSActivity.getSelectedCount(activity) - 1);
                } else {
                    khMessages.get(position).setSelect(true);
                    EditMarketingSMSActivity.setSelectedCount(activity, EditMarketingSMSActivity.getSelectedCount(activity) + 1);
                }
                EditMarketingSMSActivity.refreshList(activity, khMessages);
                // Select-all shows as checked only when the count equals the row count: 3 of 3
                // selected checks it and relabels the button, while 2 of 3 unchecks it.
                if (EditMarketingSMSActivity.getSelectedCount(activity) == khMessages.size()) {
                    activity.allBox.setChecked(true);
                    activity.tvAllSelect.setText("取消全选");
                } else {
                    activity.allBox.setChecked(false);
                    activity.tvAllSelect.setText("全选");
                }
                break;
            }
            case com.renrobex.yunmagpie.R.id.iv_del: {
                List<YxKhMessage> khMessages = adapter.getData();
                new DialogHelper().showCancelableDialog(activity, "温馨提示", "是否删除手机号【" + khMessages.get(position).getMobile() + "】这条记录", s -> {
                    // A selected row lowers the count before it is removed, so later select-all
                    // comparisons still match the shorter list.
                    if (khMessages.get(position).isSelect()) {
                        EditMarketingSMSActivity.setSelectedCount(activity, EditMarketingSMSActivity.getSelectedCount(activity) - 1);
                    }
                    khMessages.remove(position);
                    EditMarketingSMSActivity.refreshList(activity, khMessages);
                }, s -> {

                });
                break;
            }
            case com.renrobex.yunmagpie.R.id.tv_isnew: {
                List<YxKhMessage> khMessages = adapter.getData();
                Bundle bundle = new Bundle();
                bundle.putString("type", "add");
                bundle.putString("name", "");
                // Appending "" gives a String extra even when the mobile is not already a String.
                bundle.putString("phone", khMessages.get(position).getMobile() + "");
                ActivityNavigator.start(activity, AddFrientActivity.class, bundle);
                break;
            }
            case com.renrobex.yunmagpie.R.id.tv_mobile: {
                Display display = activity.getWindowManager().getDefaultDisplay();
                // The dialog is built from the current display width before it is shown.
                int width = display.getWidth();
                List<YxKhMessage> khMessages = adapter.getData();
                PhoneInputDialog phoneInputDialog = new PhoneInputDialog(activity, khMessages.get(position).getMobile());
                phoneInputDialog.create(width);
                phoneInputDialog.show();
                // The listener receives this same list and position, so confirming the dialog
                // edits this row in place.
                phoneInputDialog.setOnItemClickListener(new MobileSelectListener(this, khMessages, position, phoneInputDialog));
                break;
            }
            default:
                break;
        }
    }
}
