/*
 * Handles a tap by rewriting the select flags in fragment.adapter2 and redrawing that adapter.
 */
package app.ui.filter.callback;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrobex.yunmagpie.entity.FilterEntity;
import com.renrobex.yunmagpie.ui.fragment.FiltrFragment;

import java.util.List;

public class FiltrSecondItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final FiltrFragment fragment;

    public FiltrSecondItemClickListener(FiltrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Single selection on adapter2: only the tapped row ends selected. An out-of-range
        // position clears every row without throwing.
        List<FilterEntity> data = fragment.adapter2.getData();
        // Every row is visited, so an earlier selection is cleared in the same pass that sets the
        // new one.
        for (int i = 0; i < data.size(); i++) {
            if (i == position) {
                data.get(position).setSelect(true);
            } else {
                data.get(i).setSelect(false);
            }
        }
        // setNewData gets back the list it came from; notifyDataSetChanged is what makes the rows
        // rebind with their new flags.
        fragment.adapter2.setNewData(data);
        fragment.adapter2.notifyDataSetChanged();
    }
}
