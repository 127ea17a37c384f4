/*
 * Keeps only the tapped row selected in the fragment's reply-state adapter and redraws it.
 */
package app.ui.filter.callback;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrobex.yunmagpie.entity.FilterEntity;
import com.renrobex.yunmagpie.ui.fragment.UserReplyFiltrFragment;

import java.util.List;

/**
 * 用户回复--回复状态
 */

public class UserReplyStaticSecondClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final UserReplyFiltrFragment fragment;

    public UserReplyStaticSecondClickListener(UserReplyFiltrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the reply-state adapter's list whichever adapter reported the tap; one
        // outside the list clears every row without throwing.
        List<FilterEntity> data = UserReplyFiltrFragment.getReplyStateAdapter(fragment).getData();
        for (int i = 0; i < data.size(); i++) {
            if (i == position) {
                data.get(position).setSelect(true);
            } else {
                data.get(i).setSelect(false);
            }
        }
        // The adapter is fetched again for each call; the edited list goes back in, and
        // notifyDataSetChanged rebinds every row with its new flag.
        UserReplyFiltrFragment.getReplyStateAdapter(fragment).setNewData(data);
        UserReplyFiltrFragment.getReplyStateAdapter(fragment).notifyDataSetChanged();
    }
}
