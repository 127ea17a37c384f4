/*
 * Makes the marketing SMS filter list single-select: a child-view tap marks the tapped row
 * selected and every other row unselected, then redraws the whole list.
 */
package app.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrobex.yunmagpie.entity.home.FilterNoticeEntity;
import com.renrobex.yunmagpie.ui.activity.MarketingSMSActivity;

import java.util.List;

public class MarketingSmsItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final MarketingSMSActivity activity;

    public MarketingSmsItemChildClickListener(MarketingSMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        List list = adapter.getData();
        // For a three-row list and a tap at position 1, the flags end as false, true, false. Rows
        // are cast to FilterNoticeEntity, so any other row type throws ClassCastException.
        for (int i = 0; i < list.size(); i++) {
            if (i == position) {
                ((FilterNoticeEntity) list.get(position)).setSelect(true);
            } else {
                ((FilterNoticeEntity) list.get(i)).setSelect(false);
            }
        }
        adapter.setNewData(list);
        adapter.notifyDataSetChanged();
    }
}
