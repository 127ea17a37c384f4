/*
 * Makes the tapped filter row the only selected entry in its adapter. It walks the adapter's
 * FilterNoticeEntity list, sets the clicked position as selected, clears every other row, then
 * hands the same list back to the adapter and redraws it.
 */
package app.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrobex.yunmagpie.entity.home.FilterNoticeEntity;
import com.renrobex.yunmagpie.ui.activity.EditMarketingSMSActivity;

import java.util.List;

public class FilterSelectListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final EditMarketingSMSActivity activity;

    public FilterSelectListener(EditMarketingSMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        List<FilterNoticeEntity> lists = adapter.getData();
        // Clearing the other rows in the same pass leaves exactly one row selected, so a tap on
        // row 2 of four leaves only row 2 set.
        for (int i = 0; i < lists.size(); i++) {
            if (i == position) {
                lists.get(position).setSelect(true);
            } else {
                lists.get(i).setSelect(false);
            }
        }
        adapter.setNewData(lists);
        adapter.notifyDataSetChanged();
    }
}
