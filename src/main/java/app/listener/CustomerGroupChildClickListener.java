/*
 * Handles taps on the child views of a customer group row in the group management screen. Tapping
 * the choose area opens ChooseKhActivity with the group's name, id, the activity's draft flag and
 * template type code. Tapping delete refuses a system group, or for other groups shows a confirm
 * dialog and then sends a signed delete request through the activity's presenter. A successful
 * delete empties the activity's group list and reloads it, instead of removing the one row.
 */
package app.listener;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.YunMagpieApp;
import com.renrobex.yunmagpie.entity.newGourpEntity;
import com.renrobex.yunmagpie.ui.activity.ChooseKhActivity;
import com.renrobex.yunmagpie.ui.activity.CustomerManagementActivitys;

import com.blankj.utilcode.util.ToastUtils;
import app.util.AppUtils;
import app.dialog.misc.DialogHelper;
import app.util.ActivityNavigator;

import java.util.Date;
import java.util.List;
import java.util.TreeMap;

public class CustomerGroupChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    public final CustomerManagementActivitys activity;

    public CustomerGroupChildClickListener(CustomerManagementActivitys activity) {
        this.activity = activity;
    }
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter's data is read as newGourpEntity rows, and position indexes this list, so it
        // must be in range for the adapter that fired the event.
        List<newGourpEntity> data = adapter.getData();
        switch (view.getId()) {
            case R.id.line_choose:
                Bundle bundle = new Bundle();
                bundle.putString("title", data.get(position).getName());
                // Concatenating with an empty string turns the group id into a string, so the
                // receiver must read gourpid with getString.
                bundle.putString("gourpid", data.get(position).getGroup_id() + "");
                bundle.putBoolean("isDraft", activity.isDraft);
                bundle.putInt("type", activity.templateType.getCode());
                ActivityNavigator.startActivity(activity, ChooseKhActivity.class, bundle);
                break;
            case R.id.tv_delete:
                // An is_sys value of 1 marks a system group, which is never sent for deletion; the
                // swipe state is set to false on this path.
                if (data.get(position).getIs_sys() == 1) {//是系统分组
                    ToastUtils.showShort("系统分组不可删除。");
                    CustomerManagementActivitys.setItemsSwipeState(activity, false);
                } else {
                    DialogHelper dialogHelper = new DialogHelper();
                    dialogHelper.showCancelableDialog(activity, "温馨提示", "确认删除此分组及所有客户信息？", position1 -> {
                        TreeMap map = new TreeMap<>();
                        map.put("appid", YunMagpieApp.channel);
                        map.put("group_id", data.get(position).getGroup_id());
                        // The timestamp is in whole seconds, because integer division truncates:
                        // for example, 12999 ms gives "12".
                        map.put("timestamp", (new Date()).getTime() / 1000 + "");
                        // The sign is computed from the map as it stands, holding appid, group_id
                        // and timestamp, and is then added to it; the TreeMap keeps its keys in
                        // sorted order.
                        map.put("sign", AppUtils.signParams(map));
                        //移除分组
                        CustomerManagementActivitys.getPresenter(activity).deleteGroup(map, response -> {
                            if (response.isSuccess()) {
                                // The list is emptied before reloadGroups is called, so the
                                // reloaded rows do not sit alongside the old ones.
                                CustomerManagementActivitys.getGroupList(activity).clear();
                                ToastUtils.showShort(response.getMessage());
                                CustomerManagementActivitys.reloadGroups(activity);
                            } else ToastUtils.showShort(response.getMessage());
                        }, throwable -> {
                            // A thrown error only shows a toast, and the list is left as it was.
                            ToastUtils.showShort("删除失败，请检查网络后重试。");
                        });

                    }, position12 -> {
                    });
                }
                break;
        }
    }
}
