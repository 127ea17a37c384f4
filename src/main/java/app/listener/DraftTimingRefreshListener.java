package app.listener;

import androidx.annotation.NonNull;

import com.renrobex.yunmagpie.ui.activity.DraftTimingActivity;

import e.p.a.b.a.j_2;
import e.p.a.b.g.e_2;

/**
 * Method a restarts the draft list from page 1. Method b loads the next page.
 */
public class DraftTimingRefreshListener implements e_2 {
    public final DraftTimingActivity activity;

    public DraftTimingRefreshListener(DraftTimingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(@NonNull j_2 refreshLayout) {
        // The list is cleared first so old drafts are not kept in front of page 1.
        refreshLayout.c();
        DraftTimingActivity.getDraftList(activity).clear();
        DraftTimingActivity.setPage(activity, 1);
        DraftTimingActivity.refreshDrafts(activity);
    }

    @Override
    public void b(@NonNull j_2 refreshLayout) {
        refreshLayout.f();
        // The page goes up before refreshDrafts runs, e.g. 3 becomes 4.
        DraftTimingActivity.setPage(activity, DraftTimingActivity.getPage(activity) + 1);
        DraftTimingActivity.refreshDrafts(activity);
    }
}
