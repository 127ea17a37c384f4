/*
 * Keeps a single-choice selection in a filter-notice list. The tapped row becomes selected and
 * every other row is deselected, then the adapter redraws. For example, with three rows and a tap
 * on position 1, the flags become false, true, false.
 */
package app.editdraft;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrobex.editdraft.activity.EditDraftActivity;
import com.renrobex.yunmagpie.adapter.FilterNoticeAdater;
import com.renrobex.yunmagpie.entity.home.FilterNoticeEntity;

import java.util.List;

public class FilterNoticeSelectListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final EditDraftActivity activity;
    public final FilterNoticeAdater adapter;

    public FilterNoticeSelectListener(EditDraftActivity activity, FilterNoticeAdater adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Uses the adapter held by this listener, not the adapter passed into the callback.
        List<FilterNoticeEntity> data = this.adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (i == position) {
                data.get(position).setSelect(true);
            } else {
                data.get(i).setSelect(false);
            }
        }
        // Handing back the same list and notifying a full change redraws every row, so the
        // previously selected row also shows as cleared.
        this.adapter.setNewData(data);
        this.adapter.notifyDataSetChanged();
    }
}
