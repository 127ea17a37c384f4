/*
 * Makes the tapped row of the fragment's status list the only selected entry, gives that list back
 * to the status adapter, then asks the type adapter to refresh.
 */
package app.ui.filter.callback;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrobex.yunmagpie.entity.FilterEntity;
import com.renrobex.yunmagpie.ui.fragment.FiltrFragment2;

import java.util.List;

public class FilterItemSelectListener implements BaseQuickAdapter.OnItemClickListener {

    public final FiltrFragment2 fragment;

    public FilterItemSelectListener(FiltrFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        List<FilterEntity> data = FiltrFragment2.getStatusAdapter(fragment).getData();
        // Every entry is visited so that at most one stays selected: tapping row 0 of 3 sets row 0
        // and clears rows 1 and 2, while a position past the end clears them all.
        for (int j = 0; j < data.size(); j++) {
            if (j == i) {
                data.get(i).setSelect(true);
            } else {
                data.get(j).setSelect(false);
            }
        }
        // The list object read above is the one handed back, so its changed flags are what the
        // status adapter shows.
        FiltrFragment2.getStatusAdapter(fragment).setNewData(data);
        fragment.typeAdapter.notifyDataSetChanged();
    }
}
