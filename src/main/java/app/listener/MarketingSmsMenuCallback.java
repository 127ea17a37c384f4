/*
 * Handles text menu entries of the marketing SMS screen, matched by exact label. "设置" opens
 * SystemSettingActivity. "清空列表", after a confirmation, deletes every listed client from the local
 * GreenDao store by id and asks the activity to reload its client list. Any other label does
 * nothing.
 */
package app.listener;

import android.content.Context;

import com.renrobex.yunmagpie.entity.dao.YxKhMessage;
import com.renrobex.yunmagpie.mine.activity.SystemSettingActivity;
import com.renrobex.yunmagpie.ui.activity.MarketingSMSActivity;

import app.base.GreenDaoManager;
import app.dialog.misc.DialogHelper;
import app.popup.ChooseWayPopup;
import app.util.ActivityNavigator;

import com.blankj.utilcode.util.ToastUtils;

import java.util.List;

public class MarketingSmsMenuCallback implements ChooseWayPopup.OnWayGroupSelectedListener {
    public final MarketingSMSActivity activity;

    public MarketingSmsMenuCallback(MarketingSMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(String selectedName, String selectedId) {
        if (selectedName.equals("设置")) {
            ActivityNavigator.startActivity((Context) activity, SystemSettingActivity.class);
        } else if (selectedName.equals("清空列表")) {
            // An empty list shows a hint and returns without opening the dialog.
            if (MarketingSMSActivity.getClientAdapter(activity).getData().size() == 0) {
                ToastUtils.showShort("请优先添加发送对象!");
                return;
            }
            new DialogHelper().showCancelableDialog(activity, "温馨提示", "是否清除当前列表所有数据？",
                    confirm -> {
                        List<YxKhMessage> yxKhMessages = MarketingSMSActivity.getClientAdapter(activity).getData();
                        // Deletes one stored row per call by primary key. The adapter list is not
                        // changed here; the visible list is rebuilt by reloadKhList.
                        for (int i = 0; i < yxKhMessages.size(); i++) {
                            GreenDaoManager.getInstance().getDaoSession().getYxKhMessageDao().deleteByKey(yxKhMessages.get(i).getId());
                        }
                        MarketingSMSActivity.reloadKhList(activity);
                    }, cancel -> {
                    });
        }
    }
}
