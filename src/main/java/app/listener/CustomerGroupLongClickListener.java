/*
 * Lets a long press on a group row delete that group. A system group, marked by is_sys equal to 1,
 * only gets a toast and a swipe state of true. Other groups get a confirm dialog, whose confirm
 * action sends a signed request with appid, group_id and a seconds timestamp to the presenter's
 * deleteGroup. On success the group list is emptied and reloaded; on either failure path only a
 * toast is shown.
 */
package app.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrobex.yunmagpie.YunMagpieApp;
import com.renrobex.yunmagpie.entity.newGourpEntity;
import com.renrobex.yunmagpie.ui.activity.CustomerManagementActivitys;

import com.blankj.utilcode.util.ToastUtils;
import app.util.AppUtils;
import app.dialog.misc.DialogHelper;

import java.util.Date;
import java.util.List;
import java.util.TreeMap;

public class CustomerGroupLongClickListener implements BaseQuickAdapter.OnItemLongClickListener {

    public final CustomerManagementActivitys activity;

    public CustomerGroupLongClickListener(CustomerManagementActivitys activity) {
        this.activity = activity;
    }
    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        List<newGourpEntity> data = adapter.getData();
        if (data.get(position).getIs_sys() == 1) {//是系统分组
            ToastUtils.showShort("系统分组不可删除。");
            CustomerManagementActivitys.setItemsSwipeState(activity, true);
        } else {
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showCancelableDialog(activity, "温馨提示", "确认删除此分组及所有客户信息？", position1 -> {
                TreeMap map = new TreeMap<>();
                map.put("appid", YunMagpieApp.channel);
                map.put("group_id", data.get(position).getGroup_id());
                // Dividing milliseconds by 1000 truncates to whole seconds, for example 12999
                // gives 12.
                map.put("timestamp", (new Date()).getTime() / 1000 + "");
                map.put("sign", AppUtils.signParams(map));
                //移除分组
                CustomerManagementActivitys.getPresenter(activity).deleteGroup(map, response -> {
                    if (response.isSuccess()) {
                        CustomerManagementActivitys.getGroupList(activity).clear();
                        ToastUtils.showShort(response.getMessage());
                        CustomerManagementActivitys.reloadGroups(activity);
                    } else ToastUtils.showShort(response.getMessage());
                }, throwable -> {
                    ToastUtils.showShort("删除失败，请稍后重试。");
                });
            }, position12 -> {
            });
        }
        // Returns false on both paths, including right after the dialog has been shown.
        return false;
    }
}
