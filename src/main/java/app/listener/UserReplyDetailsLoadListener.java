/*
 * Pull-to-refresh on the reply details screen: stops the indicator, empties the activity's reply
 * list and calls loadReplyDetails.
 */
package app.listener;

import androidx.annotation.NonNull;

import com.renrobex.yunmagpie.ui.activity.UserReplyDetailsActivity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class UserReplyDetailsLoadListener implements OnRefreshListener {

    public final UserReplyDetailsActivity activity;

    public UserReplyDetailsLoadListener(UserReplyDetailsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshLayout.finishRefresh(); // 刷新
        // The old rows are dropped before loadReplyDetails runs.
        UserReplyDetailsActivity.getReplyLists(activity).clear();
        UserReplyDetailsActivity.loadReplyDetails(activity);
    }
}
