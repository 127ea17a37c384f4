/*
 * Marks the tapped row of fragment.typeReRecycleViewAdapter as the only selected one and redraws
 * that adapter.
 */
package app.ui.filter.callback;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrobex.yunmagpie.entity.FilterEntity;
import com.renrobex.yunmagpie.ui.fragment.UserReplyFiltrFragment;

import java.util.List;

/**
 * 用户回复--账号分类筛选
 */

public class UserReplySecondTypeClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final UserReplyFiltrFragment fragment;

    public UserReplySecondTypeClickListener(UserReplyFiltrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Single selection on typeReRecycleViewAdapter: only the tapped row ends selected. An out-of-range
        // position clears all rows without throwing.
        List<FilterEntity> data = fragment.typeReRecycleViewAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (i == position) {
                data.get(position).setSelect(true);
            } else {
                data.get(i).setSelect(false);
            }
        }
        // The list handed back is the one just edited; notifyDataSetChanged is what rebinds every
        // row so only the tapped one looks selected, and the position always indexes this
        // adapter's list, whichever adapter reported the tap.
        fragment.typeReRecycleViewAdapter.setNewData(data);
        fragment.typeReRecycleViewAdapter.notifyDataSetChanged();
    }
}
