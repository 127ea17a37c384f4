/*
 * Makes the filter list in NoticeActivity single-choice. A tap on a child view of any row marks
 * that row selected and clears the flag on every other row, then the list is redrawn.
 */
package app.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrobex.yunmagpie.adapter.FilterNoticeAdater;
import com.renrobex.yunmagpie.entity.home.FilterNoticeEntity;
import com.renrobex.yunmagpie.ui.activity.NoticeActivity;

import java.util.List;

public class NoticeFilterClickListener implements
        BaseQuickAdapter.OnItemChildClickListener {

    public final NoticeActivity activity;
    public final FilterNoticeAdater adapter;

    public NoticeFilterClickListener(NoticeActivity activity,
                                     FilterNoticeAdater adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view,
                                 int position) {
        // The data comes from the adapter given to the constructor, but the final
        // notifyDataSetChanged goes to the adapter passed into this callback.
        List<FilterNoticeEntity> dataList = this.adapter.getData();
        // Example: with 3 rows and position 1, rows 0 and 2 are cleared and row 1 is set, whatever
        // flags they held before.
        for (int j = 0; j < dataList.size(); j++) {
            if (j == position) {
                dataList.get(position).setSelect(true);
            } else {
                dataList.get(j).setSelect(false);
            }
        }
        this.adapter.setNewData(dataList);
        adapter.notifyDataSetChanged();
    }

}
