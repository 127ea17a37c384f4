/*
 * Flips the select flag of a tapped row in PhoneListActivity's phone list. This is the same toggle
 * PhoneListChildClickListener applies to taps on a row's child views.
 */
package app.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrobex.yunmagpie.entity.PhoneListEntity;
import com.renrobex.yunmagpie.ui.activity.PhoneListActivity;

import java.util.List;

public class PhoneListItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final PhoneListActivity activity;

    public PhoneListItemClickListener(PhoneListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<PhoneListEntity> dataList = adapter.getData();
        if (dataList.get(position).isSelect()) {
            dataList.get(position).setSelect(false);
        } else {
            dataList.get(position).setSelect(true);
        }
        // setNewData receives the list the adapter already holds, and notifyDataSetChanged then
        // redraws every row, not only the tapped one.
        adapter.setNewData(dataList);
        adapter.notifyDataSetChanged();
    }

}
