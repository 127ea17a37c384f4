/*
 * Keeps only the tapped time row selected in FiltrFragment and shows llTime only when the last row
 * is tapped.
 */
package app.ui.filter.callback;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrobex.yunmagpie.entity.FilterEntity;
import com.renrobex.yunmagpie.ui.fragment.FiltrFragment;

import java.util.List;

public class FiltrTimeItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final FiltrFragment fragment;

    public FiltrTimeItemClickListener(FiltrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<FilterEntity> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (i == position) {
                data.get(position).setSelect(true);
            } else {
                data.get(i).setSelect(false);
            }
            // With four rows, position 3 makes llTime VISIBLE and position 1 makes it GONE. The
            // check runs inside the loop once per row with the same result, so an empty list
            // leaves llTime unchanged.
            if (position == (data.size() - 1)) {
                fragment.llTime.setVisibility(View.VISIBLE);
            } else {
                fragment.llTime.setVisibility(View.GONE);
            }
        }
        adapter.setNewData(data);
        adapter.notifyDataSetChanged();
    }
}
