/*
 * Connects pull-to-refresh and load-more on the recharge record list to the activity's page
 * counter and reloadRecords. Refresh returns to page 1 with an empty record list. Load-more
 * advances one page. In both cases the indicator is finished before the reload is issued, not when
 * it completes.
 */
package app.listener;

import androidx.annotation.NonNull;

import com.renrobex.yunmagpie.ui.activity.RechagerRecordActivity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class RechargeRecordRefreshListener implements OnRefreshLoadMoreListener {
    public final RechagerRecordActivity activity;

    public RechargeRecordRefreshListener(RechagerRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        RechagerRecordActivity.setPage(activity, 1);
        // The records are cleared before the reload, so page 1 is not mixed with rows from older
        // pages.
        RechagerRecordActivity.getRecords(activity).clear();
        refreshLayout.finishRefresh();
        RechagerRecordActivity.reloadRecords(activity);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is incremented before reloadRecords is called, so the reload sees the next page
        // number.
        RechagerRecordActivity.setPage(activity, RechagerRecordActivity.getPage(activity) + 1);
        refreshLayout.finishLoadMore();
        RechagerRecordActivity.reloadRecords(activity);
    }
}
