/*
 * Keeps only the tapped time row selected in FiltrFragment2 and shows llTime only when that row is
 * the last one.
 */
package app.ui.filter.callback;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrobex.yunmagpie.entity.FilterEntity;
import com.renrobex.yunmagpie.ui.fragment.FiltrFragment2;

import java.util.List;

/**
 * 审核进度--时间选择
 */

public class FiltrFragment2TimeClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final FiltrFragment2 fragment;

    public FiltrFragment2TimeClickListener(FiltrFragment2 fragment) {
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
            // The last row shows llTime and any other row hides it: with four rows, position 3
            // gives VISIBLE and position 1 gives GONE. The check runs once per row with the same
            // result, so an empty list leaves llTime untouched.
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
