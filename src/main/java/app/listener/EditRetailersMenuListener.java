/*
 * Handles the edit screen's menu, matched by entry label: one label opens system settings, the
 * other empties the contact list after a confirm dialog. An empty list only shows a toast and no
 * dialog. Any other label is ignored.
 */
package app.listener;

import android.content.Context;

import com.renrobex.yunmagpie.entity.dao.DsKhMessage;
import com.renrobex.yunmagpie.mine.activity.SystemSettingActivity;
import com.renrobex.yunmagpie.ui.activity.EditOnlineRetailersSMSActivity;

import com.blankj.utilcode.util.ToastUtils;
import app.dialog.misc.DialogHelper;
import app.popup.ChooseWayPopup;
import app.util.ActivityNavigator;

import java.util.List;

public class EditRetailersMenuListener implements ChooseWayPopup.OnWayGroupSelectedListener {

    public final EditOnlineRetailersSMSActivity activity;

    public EditRetailersMenuListener(EditOnlineRetailersSMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(String val, String code) {
        // Matching uses the displayed label text, so the menu entries must equal these literals
        // exactly.
        if (val.equals("设置")) {
            ActivityNavigator.open((Context) activity, SystemSettingActivity.class);
        } else if (val.equals("清空列表")) {
            List<DsKhMessage> allContact = EditOnlineRetailersSMSActivity.getContactAdapter(activity).getData();
            if (allContact.size() == 0) {
                ToastUtils.showShort("请优先添加发送对象!");
                return;
            }
            new DialogHelper().showCancelableDialog(activity, "温馨提示", "是否清除当前列表所有数据？", (v) -> {
                // The list is fetched again inside the confirm callback, so it clears whatever the
                // adapter holds when the user confirms.
                List<DsKhMessage> alls = EditOnlineRetailersSMSActivity.getContactAdapter(activity).getData();
                alls.clear();
                EditOnlineRetailersSMSActivity.refreshContactList(activity, alls, false);
            }, (v) -> {
            });
        }
    }
}
