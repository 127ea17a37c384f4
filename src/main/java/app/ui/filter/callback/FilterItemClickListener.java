/*
 * Makes the tapped row of the fragment's type list the only selected entry, then hands the same
 * list back to the type adapter and redraws it.
 */
package app.ui.filter.callback;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrobex.yunmagpie.entity.FilterEntity;
import com.renrobex.yunmagpie.ui.fragment.FiltrFragment2;

import java.util.List;

public class FilterItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final FiltrFragment2 fragment;

    public FilterItemClickListener(FiltrFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        List<FilterEntity> data = fragment.typeAdapter.getData();
        // Every entry is visited so that at most one stays selected: tapping row 2 of 4 sets row 2
        // and clears rows 0, 1 and 3, while a position past the end clears them all.
        for (int j = 0; j < data.size(); j++) {
            if (j == i) {
                data.get(i).setSelect(true);
            } else {
                data.get(j).setSelect(false);
            }
        }
        fragment.typeAdapter.setNewData(data);
        // A full refresh redraws the selection state of every row, not just the tapped one.
        fragment.typeAdapter.notifyDataSetChanged();
    }
}
