/*
 * Marks the tapped row of fragment.accountAdapter as the only selected row and redraws that list.
 */
package app.ui.filter.callback;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrobex.yunmagpie.entity.FilterEntity;
import com.renrobex.yunmagpie.ui.fragment.FiltrFragment2;

import java.util.List;

/**
 * 审核进度--账号选择
 */

public class FiltrFragment2ItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final FiltrFragment2 fragment;

    public FiltrFragment2ItemClickListener(FiltrFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The list comes from fragment.accountAdapter, so position indexes that list whichever
        // adapter reported the tap; a position outside it leaves every row unselected without
        // throwing.
        List<FilterEntity> data = fragment.accountAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (i == position) {
                data.get(position).setSelect(true);
            } else {
                data.get(i).setSelect(false);
            }
        }
        // The same list goes back in, and notifyDataSetChanged then rebinds every row so the new
        // select flags show.
        fragment.accountAdapter.setNewData(data);
        fragment.accountAdapter.notifyDataSetChanged();
    }
}
