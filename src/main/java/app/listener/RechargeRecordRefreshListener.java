package app.listener;

import androidx.annotation.NonNull;

import com.renrobex.yunmagpie.ui.activity.RechagerRecordActivity;

import e.p.a.b.a.j_2;
import e.p.a.b.g.e_2;

public class RechargeRecordRefreshListener implements e_2 {
    public final RechagerRecordActivity activity;

    public RechargeRecordRefreshListener(RechagerRecordActivity activity) {
        this.activity = activity;
    }

    /**
     * Resets to page 1 and empties the records before fetching again.
     */
    @Override
    public void a(@NonNull j_2 refreshLayout) {
        RechagerRecordActivity.setPage(activity, 1);
        RechagerRecordActivity.getRecords(activity).clear();
        refreshLayout.c();
        RechagerRecordActivity.reloadRecords(activity);
    }

    @Override
    public void b(@NonNull j_2 refreshLayout) {
        // Advances one page and keeps the records already loaded.
        RechagerRecordActivity.setPage(activity, RechagerRecordActivity.getPage(activity) + 1);
        refreshLayout.f();
        RechagerRecordActivity.reloadRecords(activity);
    }
}
