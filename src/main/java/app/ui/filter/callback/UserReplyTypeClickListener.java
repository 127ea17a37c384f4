package app.ui.filter.callback;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrobex.yunmagpie.entity.FilterEntity;
import com.renrobex.yunmagpie.ui.fragment.UserReplyFiltrFragment;

import java.util.List;

/**
 * 用户回复--账号筛选
 */

public class UserReplyTypeClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final UserReplyFiltrFragment fragment;

    public UserReplyTypeClickListener(UserReplyFiltrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Single selection on fure5RecycleViewAdapter: only the tapped row ends selected. A position
        // outside the list clears every row and does not throw.
        List<FilterEntity> data = fragment.fure5RecycleViewAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (i == position) {
                data.get(position).setSelect(true);
            } else {
                data.get(i).setSelect(false);
            }
        }
        // The same list is handed back to the adapter and then fully redrawn.
        fragment.fure5RecycleViewAdapter.setNewData(data);
        fragment.fure5RecycleViewAdapter.notifyDataSetChanged();

    }
}
