/*
 * Selects only the tapped row of the reporting adapter's list and then installs that list in
 * fragment.adapter4.
 */
package app.ui.filter.callback;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrobex.yunmagpie.entity.FilterEntity;
import com.renrobex.yunmagpie.ui.fragment.FiltrFragment;

import java.util.List;

public class FiltrThirdItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final FiltrFragment fragment;

    public FiltrThirdItemClickListener(FiltrFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The list comes from the adapter argument, but setNewData goes to fragment.adapter4 and
        // notify goes to the argument; when the listener sits on adapter4 these are one adapter.
        List<FilterEntity> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (i == position) {
                data.get(position).setSelect(true);
            } else {
                data.get(i).setSelect(false);
            }
        }
        fragment.adapter4.setNewData(data);
        adapter.notifyDataSetChanged();
    }
}
