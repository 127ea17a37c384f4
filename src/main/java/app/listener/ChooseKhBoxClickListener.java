/*
 * Toggles the selection flag of one row when its box child is tapped. It changes the activity's
 * selected count by one to match. It then checks or unchecks the select-all box and rewrites its
 * label with the new count, and redraws the list.
 */
package app.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.entity.NewKhListEntity;
import com.renrobex.yunmagpie.ui.activity.ChooseKhActivity;

import java.util.List;

public class ChooseKhBoxClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final ChooseKhActivity activity;

    public ChooseKhBoxClickListener(ChooseKhActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps on any other child view of the row are ignored.
        if (view.getId() == R.id.box) {
            List<NewKhListEntity.ListsBean> list = adapter.getData();
            if (list.get(position).isSelect()) {
                list.get(position).setSelect(false);
                // The count is adjusted by one per toggle, not recounted, so it stays right only
                // while every other change to the flags also updates it.
                ChooseKhActivity.setSelectedCount(activity, ChooseKhActivity.getSelectedCount(activity) - 1);
            } else {
                list.get(position).setSelect(true);
                ChooseKhActivity.setSelectedCount(activity, ChooseKhActivity.getSelectedCount(activity) + 1);
            }
            // Select-all is checked exactly when the count equals the row total. For example, 3 of
            // 3 selected checks it and 2 of 3 unchecks it.
            if (ChooseKhActivity.getSelectedCount(activity) == list.size()) {
                activity.allBox.setChecked(true);
            } else {
                activity.allBox.setChecked(false);
            }
            activity.tvAllSelect.setText("全选(" + ChooseKhActivity.getSelectedCount(activity) + ")");
            // setNewData is given the list the adapter already holds, and the full notify redraws
            // every row's box.
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        }
    }
}
