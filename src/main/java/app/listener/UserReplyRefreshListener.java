package app.listener;

import androidx.annotation.NonNull;

import com.renrobex.yunmagpie.ui.activity.UserReplyActivity;

import e.p.a.b.a.j_2;
import e.p.a.b.g.e_2;

/**
 * 用户回复刷新监听
 */
public class UserReplyRefreshListener implements e_2 {

    public final UserReplyActivity activity;

    public UserReplyRefreshListener(UserReplyActivity activity){
        this.activity = activity;
    }

    @Override
    public void a(@NonNull j_2 refreshLayout) {
        refreshLayout.c();
        // Resets to page 1 and clears the list before loading, so results replace the old ones.
        UserReplyActivity.setPage(activity, 1);
        UserReplyActivity.getList(activity).clear();
        UserReplyActivity.requestReplies(activity);
    }

    @Override
    public void b(@NonNull j_2 refreshLayout) {
        refreshLayout.f();
        // Increments the page and keeps the existing rows.
        UserReplyActivity.setPage(activity, UserReplyActivity.getPage(activity) + 1);
        UserReplyActivity.requestReplies(activity);
    }
}
