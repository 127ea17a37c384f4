/*
 * Flips the select flag of the row whose child view was tapped in PhoneListActivity's phone list.
 * It then gives the same list back to the adapter and redraws it.
 */
package app.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrobex.yunmagpie.entity.PhoneListEntity;
import com.renrobex.yunmagpie.ui.activity.PhoneListActivity;

import java.util.List;

public class PhoneListChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    public final PhoneListActivity activity;

    public PhoneListChildClickListener(PhoneListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        List<PhoneListEntity> dataList = adapter.getData();
        // Each tap negates the flag, so two taps on the same row leave it as it started.
        if (dataList.get(position).isSelect()) {
            dataList.get(position).setSelect(false);
        } else {
            dataList.get(position).setSelect(true);
        }
        adapter.setNewData(dataList);
        adapter.notifyDataSetChanged();
    }

}
