/*
 * Turns a swipe on a group row into a delete request. onItemSwiped reads the group at the swiped
 * position from the activity's delete adapter and refuses a system group with a toast. For other
 * groups it asks for confirmation and then sends a signed deleteGroup request through the
 * activity's presenter; success empties and reloads the group list. While a row is moving, the
 * canvas behind it is painted with the accent color, and the start and clear callbacks do nothing.
 */
package app.listener;

import android.graphics.Canvas;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.YunMagpieApp;
import com.renrobex.yunmagpie.entity.newGourpEntity;
import com.renrobex.yunmagpie.ui.activity.CustomerManagementActivitys;

import com.blankj.utilcode.util.ToastUtils;
import app.util.AppUtils;
import app.dialog.misc.DialogHelper;

import java.util.Date;
import java.util.List;
import java.util.TreeMap;

public class CustomerGroupSwipeListener implements OnItemSwipeListener {

    public final CustomerManagementActivitys activity;

    public CustomerGroupSwipeListener(CustomerManagementActivitys activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {
    }

    @Override
    public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {
    }

    @Override
    public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
        // The data comes from getDeleteAdapter rather than from an adapter argument, so pos must
        // index that adapter's list.
        List<newGourpEntity> data = CustomerManagementActivitys.getDeleteAdapter(activity).getData();
        // For a system group only the toast is shown here; no swipe state or reload call is made.
        if (data.get(pos).getIs_sys() == 1) {//是系统分组
            ToastUtils.showShort("系统分组不可删除。");
        } else {
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showCancelableDialog(activity, "温馨提示", "确认删除此分组及所有客户信息？", position -> {
                TreeMap map = new TreeMap<>();
                map.put("appid", YunMagpieApp.channel);
                map.put("group_id", data.get(pos).getGroup_id());
                // The timestamp is whole seconds, for example 12999 ms becomes "12", and the sign
                // is computed from the map after these three keys are in it.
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
                    ToastUtils.showShort("删除失败，请重试。");
                });
            }, position1 -> {
            });
        }
    }

    @Override
    public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {
        // drawColor fills the whole canvas passed to the swipe callback, whatever dX and dY are,
        // each time the row moves.
        canvas.drawColor(ContextCompat.getColor(activity, R.color.colorAccent));
    }
}
