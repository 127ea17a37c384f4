/*
 * Makes the tapped item the only selected entry in the clicked adapter's data. It then hands that
 * list to the activity's code filter adapter and redraws it.
 */
package app.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrobex.yunmagpie.entity.home.FilterNoticeEntity;
import com.renrobex.yunmagpie.ui.activity.EditOnlineRetailersSMSActivity;

import java.util.List;

/**
 * 筛选项点击监听，设置单选状态并刷新列表
 */
public class RetailerSmsChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final EditOnlineRetailersSMSActivity activity;

    public RetailerSmsChildClickListener(EditOnlineRetailersSMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The list is read from the adapter that raised the click, but the refresh goes to the
        // code filter adapter. The change only shows correctly when both hold the same list.
        List<FilterNoticeEntity> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            // A click on any child view of the row selects that row, whatever its id.
            if (i == position) {
                data.get(position).setSelect(true);
            } else {
                data.get(i).setSelect(false);
            }
        }
        EditOnlineRetailersSMSActivity.getCodeFilterAdapter(activity).setNewData(data);
        EditOnlineRetailersSMSActivity.getCodeFilterAdapter(activity).notifyDataSetChanged();
    }
}
