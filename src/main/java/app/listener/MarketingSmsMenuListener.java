/*
 * Handles a ChooseWayPopup choice in EditMarketingSMSActivity by matching the item title. The
 * settings title opens SystemSettingActivity. The clear-list title empties the recipient list
 * after a confirmation dialog. Any other title does nothing.
 */
package app.listener;

import android.content.Context;

import com.renrobex.yunmagpie.entity.dao.YxKhMessage;
import com.renrobex.yunmagpie.mine.activity.SystemSettingActivity;
import com.renrobex.yunmagpie.ui.activity.EditMarketingSMSActivity;

import com.blankj.utilcode.util.ToastUtils;
import app.dialog.misc.DialogHelper;
import app.popup.ChooseWayPopup;
import app.util.ActivityNavigator;

import java.util.List;

public class MarketingSmsMenuListener implements ChooseWayPopup.OnWayGroupSelectedListener {
    public final EditMarketingSMSActivity activity;

    public MarketingSmsMenuListener(EditMarketingSMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(String title, String finalValue) {
        if (title.equals("设置")) {
            ActivityNavigator.start((Context) activity, SystemSettingActivity.class);
        } else if (title.equals("清空列表")) {
            // An empty list is turned away with a toast before any dialog appears, so the confirm
            // step runs only when rows exist.
            if (EditMarketingSMSActivity.getAdapter(activity).getData().size() == 0) {
                ToastUtils.showShort("请优先添加发送对象!");
                return;
            }
            new DialogHelper().showCancelableDialog(activity, "温馨提示", "是否清除当前列表所有数据？", unused -> {
                // The adapter's own list is cleared and passed to refreshList, so the adapter and
                // the refresh see the same emptied list.
                List<YxKhMessage> it = EditMarketingSMSActivity.getAdapter(activity).getData();
                it.clear();
                EditMarketingSMSActivity.refreshList(activity, it);
            }, unused -> {

            });
        }
    }
}
