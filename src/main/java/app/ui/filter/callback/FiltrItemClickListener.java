package app.ui.filter.callback;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrobex.yunmagpie.entity.FilterEntity;
import com.renrobex.yunmagpie.ui.fragment.FiltrFragment;

import java.util.List;

public class FiltrItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final FiltrFragment fragment;

    public FiltrItemClickListener(FiltrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Single selection on adapter3: only the tapped row ends selected. A position
        // outside the list clears all rows and does not throw.
        List<FilterEntity> data = fragment.adapter3.getData();
        for (int i = 0; i < data.size(); i++) {
            if (i == position) {
                data.get(position).setSelect(true);
            } else {
                data.get(i).setSelect(false);
            }
        }
        // The same list is handed back, and then every row is redrawn.
        fragment.adapter3.setNewData(data);
        fragment.adapter3.notifyDataSetChanged();
    }
}
