/*
 * Single-choice selection for the notice-method list: the tapped row is flagged selected and every
 * other row is cleared. Then the list is set on the activity's notice-method adapter.
 */
package app.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrobex.yunmagpie.entity.home.FilterNoticeEntity;
import com.renrobex.yunmagpie.ui.activity.SendOnlineRetailersSMSActivity;

import java.util.List;

public class NoticeFilterRefreshListener implements BaseQuickAdapter.OnItemChildClickListener {

    public final SendOnlineRetailersSMSActivity activity;

    public NoticeFilterRefreshListener(SendOnlineRetailersSMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        List<FilterNoticeEntity> alls = adapter.getData();
        for (int i = 0; i < alls.size(); i++) {
            if (i == position) {
                alls.get(position).setSelect(true);
            } else {
                alls.get(i).setSelect(false);
            }
        }
        // Data is set on the notice-method adapter, but the redraw is requested on the adapter
        // that raised the event.
        SendOnlineRetailersSMSActivity.getNoticeMethodAdapter(activity).setNewData(alls);
        adapter.notifyDataSetChanged();
    }
}
