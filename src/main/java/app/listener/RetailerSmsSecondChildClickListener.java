/*
 * Makes the tapped item the only selected entry in the clicked adapter's data. It passes that list
 * to the activity's notice filter adapter and redraws the adapter that raised the click.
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
public class RetailerSmsSecondChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final EditOnlineRetailersSMSActivity activity;

    public RetailerSmsSecondChildClickListener(EditOnlineRetailersSMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        List<FilterNoticeEntity> data = adapter.getData();
        // Every entry is visited, so exactly one remains selected when position is in range.
        for (int i = 0; i < data.size(); i++) {
            if (i == position) {
                data.get(position).setSelect(true);
            } else {
                data.get(i).setSelect(false);
            }
        }
        // setNewData goes to the notice filter adapter, while the notify below goes to the
        // clicking adapter. Both need to hold this list for the marks to redraw.
        EditOnlineRetailersSMSActivity.getNoticeFilterAdapter(activity).setNewData(data);
        adapter.notifyDataSetChanged();
    }
}
