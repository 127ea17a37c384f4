/*
 * Handles ChooseWayPopup choices in NoticeActivity by title. The settings title opens
 * SystemSettingActivity. The clear-list title, after a confirmation dialog, deletes the listed
 * clients from the KhMessage table instead of only from the view. Other titles are ignored.
 */
package app.listener;

import android.content.Context;

import com.renrobex.yunmagpie.entity.dao.KhMessage;
import com.renrobex.yunmagpie.mine.activity.SystemSettingActivity;
import com.renrobex.yunmagpie.ui.activity.NoticeActivity;

import com.blankj.utilcode.util.ToastUtils;
import app.base.GreenDaoManager;
import app.dialog.misc.DialogHelper;
import app.popup.ChooseWayPopup;
import app.util.ActivityNavigator;

import java.util.List;

public class NoticeMenuListener implements ChooseWayPopup.OnWayGroupSelectedListener {
    public final NoticeActivity activity;

    public NoticeMenuListener(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(String title, String finalValue) {
        if (title.equals("设置")) {
            ActivityNavigator.start((Context) activity, SystemSettingActivity.class);
        } else if (title.equals("清空列表")) {
            // An empty client list stops here with a toast, so no confirmation appears and no
            // deletes run.
            if (activity.clientListAdapter.getData().size() == 0) {
                ToastUtils.showShort("请优先添加发送对象!");
                return;
            }
            new DialogHelper().showCancelableDialog(activity, "温馨提示", "是否清除当前列表所有数据？", unused -> {
                // Deletes each shown row from the KhMessage table by its id. The adapter list
                // itself is not cleared here. Check mode is turned off, and the list is then reloaded
                // through reloadClientList.
                List<KhMessage> it = activity.clientListAdapter.getData();
                for (int i = 0; i < it.size(); i++) {
                    // Each row is a separate DAO call made on the session taken from the
                    // GreenDaoManager instance.
                    GreenDaoManager.getInstance().getDaoSession().getKhMessageDao().deleteByKey(it.get(i).getId());
                }
                activity.clientListAdapter.setCheckMode(false);
                NoticeActivity.reloadClientList(activity);
            }, unused -> {

            });
        }
    }
}
