/*
 * Serves pull-to-refresh and load-more on the income details list, sharing the activity's page
 * number and row list with the date listeners; each indicator is closed at once, before the load
 * it starts.
 */
package app.mine.callbacks;

import androidx.annotation.NonNull;

import com.renrobex.yunmagpie.mine.activity.IncomeDetailsActivity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class IncomeRefreshListener implements OnRefreshLoadMoreListener {
    public final IncomeDetailsActivity activity;

    public IncomeRefreshListener(IncomeDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * Starts over at page 1 and empties the list before reloading.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        refreshlayout.finishRefresh();
        IncomeDetailsActivity.setPage(activity, 1);
        IncomeDetailsActivity.getIncomeList(activity).clear();
        IncomeDetailsActivity.loadIncomeData(activity);
    }

    /**
     * Moves to the next page and keeps the rows already loaded.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        refreshlayout.finishLoadMore();
        // Reads the current page and writes page + 1 before loading, e.g. page 2 becomes 3; the
        // list is not cleared, so earlier pages stay in it.
        IncomeDetailsActivity.setPage(activity, IncomeDetailsActivity.getPage(activity) + 1);
        IncomeDetailsActivity.loadIncomeData(activity);
    }
}
