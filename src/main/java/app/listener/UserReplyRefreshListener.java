/*
 * Pull-to-refresh and load-more for the user reply list. Refresh resets to page 1 and clears the
 * activity's list before requestReplies. Load-more raises the page by one and keeps the list, for
 * example moving to page 2 after the first load.
 */
package app.listener;

import androidx.annotation.NonNull;

import com.renrobex.yunmagpie.ui.activity.UserReplyActivity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 用户回复刷新监听
 */
public class UserReplyRefreshListener implements OnRefreshLoadMoreListener {

    public final UserReplyActivity activity;

    public UserReplyRefreshListener(UserReplyActivity activity){
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshLayout.finishRefresh();
        UserReplyActivity.setPage(activity, 1);
        UserReplyActivity.getList(activity).clear();
        UserReplyActivity.requestReplies(activity);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        refreshLayout.finishLoadMore();
        UserReplyActivity.setPage(activity, UserReplyActivity.getPage(activity) + 1);
        UserReplyActivity.requestReplies(activity);
    }
}
