/*
 * Drives pull-to-refresh and load-more on the batch resend list through the activity's page
 * counter, list and requestData. Refresh empties the list and resets the page, the selection count
 * and the select-all box. Load-more only moves the page forward. Both finish the indicator before
 * the request is sent, not when it returns.
 */
package app.listener;

import androidx.annotation.NonNull;

import com.renrobex.yunmagpie.ui.activity.BatchAgainSendActivity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class BatchAgainSendRefreshListener implements OnRefreshLoadMoreListener {
    public final BatchAgainSendActivity activity;

    public BatchAgainSendRefreshListener(BatchAgainSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        BatchAgainSendActivity.getLists(activity).clear();
        // Notifying right after the clear stops the adapter from drawing rows that are no longer
        // in its list.
        BatchAgainSendActivity.getAdapter(activity).notifyDataSetChanged();
        BatchAgainSendActivity.setPage(activity, 1);
        // Selection state is reset along with the list, so the count and the select-all box never
        // refer to rows that are gone.
        BatchAgainSendActivity.setSelectedCount(activity, 0);
        activity.boxSelect.setChecked(false);
        refreshLayout.finishRefresh();
        BatchAgainSendActivity.requestData(activity);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is raised before requestData, so the request sees the next page number.
        BatchAgainSendActivity.setPage(activity, BatchAgainSendActivity.getPage(activity) + 1);
        refreshLayout.finishLoadMore();
        BatchAgainSendActivity.requestData(activity);
    }
}
