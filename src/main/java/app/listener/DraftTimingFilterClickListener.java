/*
 * Reacts to a tap in DraftTimingActivity's filter list by rewriting the selection flag of every
 * entry. It passes the tapped entry's request type to setAccount and then pushes the list back
 * into the filter adapter.
 */
package app.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrobex.yunmagpie.entity.FilterEntity;
import com.renrobex.yunmagpie.ui.activity.DraftTimingActivity;

import java.util.List;

/**
 * Single selection: only the tapped entry ends up selected, and its uid becomes the account.
 */
public class DraftTimingFilterClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final DraftTimingActivity activity;

    public DraftTimingFilterClickListener(DraftTimingActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The list is taken from the activity's filter adapter, not from the adapter argument, and
        // position is matched against its indices.
        List<FilterEntity> data = activity.getFilterAdapter().getData();
        for (int i = 0; i < data.size(); i++) {
            if (i == position) {
                data.get(position).setSelect(true);
                activity.setAccount(data.get(position).getRquest_type());
            } else {
                data.get(i).setSelect(false);
            }
        }
        // setNewData is given the same list, and notifyDataSetChanged follows so that every row
        // redraws with its new flag.
        activity.getFilterAdapter().setNewData(data);
        activity.getFilterAdapter().notifyDataSetChanged();
    }
}
