/*
 * Drives paging of the draft list from pull-to-refresh and load-more gestures. Both handlers end
 * the gesture's animation first and then ask the activity to fetch. Refresh empties the list and
 * restarts at page 1, while load-more advances the page and keeps existing rows; for example, page
 * 3 becomes 4.
 */
package app.listener;

import androidx.annotation.NonNull;

import com.renrobex.yunmagpie.ui.activity.DraftTimingActivity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class DraftTimingRefreshListener implements OnRefreshLoadMoreListener {
    public final DraftTimingActivity activity;

    public DraftTimingRefreshListener(DraftTimingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshLayout.finishRefresh();
        // Cleared before the fetch so the page-1 results replace the old rows rather than append
        // to them.
        DraftTimingActivity.getDraftList(activity).clear();
        DraftTimingActivity.setPage(activity, 1);
        DraftTimingActivity.refreshDrafts(activity);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        refreshLayout.finishLoadMore();
        DraftTimingActivity.setPage(activity, DraftTimingActivity.getPage(activity) + 1);
        DraftTimingActivity.refreshDrafts(activity);
    }
}
