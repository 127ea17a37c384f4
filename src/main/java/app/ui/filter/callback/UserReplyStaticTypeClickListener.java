/*
 * Keeps only the tapped row selected in the fragment's variable adapter and redraws it.
 */
package app.ui.filter.callback;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrobex.yunmagpie.entity.FilterEntity;
import com.renrobex.yunmagpie.ui.fragment.UserReplyFiltrFragment;

import java.util.List;

/**
 * 用户回复--静态筛选
 */

public class UserReplyStaticTypeClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final UserReplyFiltrFragment fragment;

    public UserReplyStaticTypeClickListener(UserReplyFiltrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the variable adapter's list whichever adapter reported the tap; one
        // outside the list clears every row without throwing.
        List<FilterEntity> data = UserReplyFiltrFragment.getVariableAdapter(fragment).getData();
        for (int i = 0; i < data.size(); i++) {
            if (i == position) {
                data.get(position).setSelect(true);
            } else {
                data.get(i).setSelect(false);
            }
        }

        // The edited list goes back into the same adapter, and notifyDataSetChanged rebinds all
        // rows so only the tapped one shows as selected.
        UserReplyFiltrFragment.getVariableAdapter(fragment).setNewData(data);
        UserReplyFiltrFragment.getVariableAdapter(fragment).notifyDataSetChanged();
    }
}
