package app.mine.callbacks;

import androidx.annotation.NonNull;

import com.renrobex.yunmagpie.mine.activity.IncomeDetailsActivity;

import e.p.a.b.a.j_2;
import e.p.a.b.g.e_2;

public class IncomeRefreshListener implements e_2 {
    public final IncomeDetailsActivity activity;

    public IncomeRefreshListener(IncomeDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * Starts over at page 1 and empties the list before reloading.
     */
    @Override
    public void a(@NonNull j_2 refreshlayout) {
        refreshlayout.c();
        IncomeDetailsActivity.setPage(activity, 1);
        IncomeDetailsActivity.getIncomeList(activity).clear();
        IncomeDetailsActivity.loadIncomeData(activity);
    }

    /**
     * Moves to the next page and keeps the rows already loaded.
     */
    @Override
    public void b(@NonNull j_2 refreshlayout) {
        refreshlayout.f();
        IncomeDetailsActivity.setPage(activity, IncomeDetailsActivity.getPage(activity) + 1);
        IncomeDetailsActivity.loadIncomeData(activity);
    }
}
