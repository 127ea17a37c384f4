/*
 * Makes the tapped row the only selected entry in a list of filter options. Then it sets the list
 * on the activity's goods-mode adapter and redraws that adapter. After a tap exactly one row has
 * its select flag set.
 */
package app.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrobex.yunmagpie.entity.home.FilterNoticeEntity;
import com.renrobex.yunmagpie.ui.activity.SendOnlineRetailersSMSActivity;

import java.util.List;

public class NoticeFilterClickListener2 implements BaseQuickAdapter.OnItemChildClickListener {

    public final SendOnlineRetailersSMSActivity activity;

    public NoticeFilterClickListener2(SendOnlineRetailersSMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        List<FilterNoticeEntity> alls = adapter.getData();
        // Every row is visited so any earlier selection is cleared; tapping index 2 in a 4-row
        // list leaves only index 2 selected.
        for (int i = 0; i < alls.size(); i++) {
            if (i == position) {
                alls.get(position).setSelect(true);
            } else {
                alls.get(i).setSelect(false);
            }
        }
        // The updated list goes to the goods-mode adapter regardless of which adapter raised the
        // tap.
        SendOnlineRetailersSMSActivity.getGoodsModeAdapter(activity).setNewData(alls);
        SendOnlineRetailersSMSActivity.getGoodsModeAdapter(activity).notifyDataSetChanged();
    }
}
