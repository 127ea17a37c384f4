/*
 * Drives paging of the profit list from pull-to-refresh and load-more gestures. It adjusts the
 * page number held on ProfitActivity through its static accessors and then asks the activity to
 * reload.
 */
package app.mine.callbacks;

import androidx.annotation.NonNull;

import com.renrobex.yunmagpie.mine.activity.ProfitActivity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class ProfitRefreshListener implements OnRefreshLoadMoreListener {
    public final ProfitActivity activity;

    public ProfitRefreshListener(ProfitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // finishRefresh is called before the reload starts, so the indicator closes at once
        // instead of waiting for data.
        refreshlayout.finishRefresh();
        ProfitActivity.setPage(activity, 1);
        // The activity's detail list is emptied here, while onLoadMore keeps it, so a refresh
        // starts page 1 with no rows left over from earlier pages.
        ProfitActivity.getDetails(activity).clear();
        ProfitActivity.refresh(activity);
    }

    @Override
    public void onLoadMore( @NonNull RefreshLayout refreshlayout) {
        refreshlayout.finishLoadMore();
        // Example: on page 2 this sets page 3. No upper bound is checked here.
        ProfitActivity.setPage(activity, ProfitActivity.getPage(activity) + 1);
        ProfitActivity.refresh(activity);
    }
}
