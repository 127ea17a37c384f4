package app.mine.callbacks;

import androidx.annotation.NonNull;

import com.renrobex.yunmagpie.mine.activity.ProfitActivity;

import e.p.a.b.a.j_2;
import e.p.a.b.g.e_2;

public class ProfitRefreshListener implements e_2 {
    public final ProfitActivity activity;

    public ProfitRefreshListener(ProfitActivity activity) {
        this.activity = activity;
    }

    /**
     * Starts over at page 1 and empties the details before reloading.
     */
    @Override
    public void a(@NonNull j_2 refreshlayout) {
        refreshlayout.c();
        ProfitActivity.setPage(activity, 1);
        ProfitActivity.getDetails(activity).clear();
        ProfitActivity.refresh(activity);
    }

    /**
     * Moves to the next page and keeps the details already loaded.
     */
    @Override
    public void b( @NonNull j_2 refreshlayout) {
        refreshlayout.f();
        ProfitActivity.setPage(activity, ProfitActivity.getPage(activity) + 1);
        ProfitActivity.refresh(activity);
    }
}
