package app.listener;

import androidx.annotation.NonNull;

import com.renrobex.yunmagpie.ui.activity.UserReplyDetailsActivity;

import e.p.a.b.a.j_2;
import e.p.a.b.g.d_2;

public class UserReplyDetailsLoadListener implements d_2 {

    public final UserReplyDetailsActivity activity;

    public UserReplyDetailsLoadListener(UserReplyDetailsActivity activity){
        this.activity = activity;
    }

    @Override
    public void a(@NonNull j_2 refreshLayout) {
        refreshLayout.c(); // 刷新
        // Clears the list before reloading so details aren't shown twice. The page is not reset
        // here.
        UserReplyDetailsActivity.getReplyLists(activity).clear();
        UserReplyDetailsActivity.loadReplyDetails(activity);
    }
}
