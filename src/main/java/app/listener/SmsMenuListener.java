/*
 * Acts on the send screen's menu choice by its title. "设置" opens the system settings screen.
 * "清空列表" either shows a toast when the list is empty or, after confirmation, deletes every listed
 * entry from the database by id and reloads the list. Any other title does nothing, and content is
 * not read.
 */
package app.listener;

import android.content.Context;

import com.renrobex.yunmagpie.entity.dao.DsKhMessage;
import com.renrobex.yunmagpie.mine.activity.SystemSettingActivity;
import com.renrobex.yunmagpie.ui.activity.SendOnlineRetailersSMSActivity;

import com.blankj.utilcode.util.ToastUtils;
import app.base.GreenDaoManager;
import app.dialog.misc.DialogHelper;
import app.popup.ChooseWayPopup;
import app.util.ActivityNavigator;

import java.util.List;

/**
 * 菜单组选择监听器
 */
public class SmsMenuListener implements ChooseWayPopup.OnWayGroupSelectedListener {
    public final SendOnlineRetailersSMSActivity activity;
    
    public SmsMenuListener(SendOnlineRetailersSMSActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onSelected(String title, String content) {
        if (title.equals("设置")) {
            // 打开设置页面
            ActivityNavigator.startActivity((Context) activity, SystemSettingActivity.class);
        } else if (title.equals("清空列表")) {
            // The emptiness check runs before the dialog opens; the confirm handler reads the
            // adapter's data again at the moment of confirming.
            if (SendOnlineRetailersSMSActivity.getClientAdapter(activity).getData().size() == 0) {
                ToastUtils.showShort("请优先添加发送对象!");
            } else {
                // 清空列表
                new DialogHelper().showCancelableDialog(
                    activity,
                    "温馨提示",
                    "是否清除当前列表所有数据？",
                    result -> {
                        // 清空列表
                        List<DsKhMessage> messages = SendOnlineRetailersSMSActivity.getClientAdapter(activity).getData();
                        // Only rows shown in the adapter are deleted, one deleteByKey per entry,
                        // so stored rows that are not in the list are kept.
                        for (int i = 0; i < messages.size(); i++) {
                            GreenDaoManager.getInstance().getDaoSession()
                                    .getDsKhMessageDao()
                                    .deleteByKey(messages.get(i).getId());
                        }

                        // 重新加载列表
                        SendOnlineRetailersSMSActivity.reloadClientList(activity, false);
                    },
                    result -> {
                        // 取消操作，不需要额外处理
                    }
                );
            }
        }
    }
}
