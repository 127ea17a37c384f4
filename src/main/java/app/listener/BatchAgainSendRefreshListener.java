package app.listener;

import androidx.annotation.NonNull;

import com.renrobex.yunmagpie.ui.activity.BatchAgainSendActivity;

import e.p.a.b.a.j_2;
import e.p.a.b.g.e_2;

public class BatchAgainSendRefreshListener implements e_2 {
    public final BatchAgainSendActivity activity;

    public BatchAgainSendRefreshListener(BatchAgainSendActivity activity) {
        this.activity = activity;
    }

    /**
     * Starts over from page 1. It clears the list and the selection count and unchecks select-all
     * before loading again.
     */
    @Override
    public void a(@NonNull j_2 refreshLayout) {
        BatchAgainSendActivity.getLists(activity).clear();
        BatchAgainSendActivity.getAdapter(activity).notifyDataSetChanged();
        BatchAgainSendActivity.setPage(activity, 1);
        BatchAgainSendActivity.setSelectedCount(activity, 0);
        activity.boxSelect.setChecked(false);
        refreshLayout.c();
        BatchAgainSendActivity.requestData(activity);
    }

    @Override
    public void b(@NonNull j_2 refreshLayout) {
        // Only the page number moves forward, and the rows already shown are kept.
        BatchAgainSendActivity.setPage(activity, BatchAgainSendActivity.getPage(activity) + 1);
        refreshLayout.f();
        BatchAgainSendActivity.requestData(activity);
    }
}
