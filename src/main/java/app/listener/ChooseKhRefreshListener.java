/*
 * Connects pull-to-refresh and load-more on the ChooseKhActivity list to its page counter and
 * fetchKhList. Refresh clears the list and the selected count and restarts at page 1. Load-more
 * moves to the next page. Both finish the indicator first, before the fetch is started.
 */
package app.listener;

import androidx.annotation.NonNull;

import com.renrobex.yunmagpie.ui.activity.ChooseKhActivity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class ChooseKhRefreshListener implements OnRefreshLoadMoreListener {
    public final ChooseKhActivity activity;

    public ChooseKhRefreshListener(ChooseKhActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshLayout.finishRefresh();
        // The selected count returns to 0 together with the list, so it never counts rows that
        // were removed.
        ChooseKhActivity.getList(activity).clear();
        ChooseKhActivity.setSelectedCount(activity, 0);
        ChooseKhActivity.setPage(activity, 1);
        ChooseKhActivity.fetchKhList(activity);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        refreshLayout.finishLoadMore();
        // The page is raised before fetchKhList, so the fetch sees the next page number.
        ChooseKhActivity.setPage(activity, ChooseKhActivity.getPage(activity) + 1);
        ChooseKhActivity.fetchKhList(activity);
    }
}
