package app.listener;

import androidx.annotation.NonNull;

import com.renrobex.yunmagpie.ui.activity.ChooseKhActivity;

import e.p.a.b.a.j_2;
import e.p.a.b.g.e_2;

public class ChooseKhRefreshListener implements e_2 {
    public final ChooseKhActivity activity;

    public ChooseKhRefreshListener(ChooseKhActivity activity) {
        this.activity = activity;
    }

    /**
     * Clears the list and the selection count and restarts at page 1 before loading.
     */
    @Override
    public void a(@NonNull j_2 refreshLayout) {
        refreshLayout.c();
        ChooseKhActivity.getList(activity).clear();
        ChooseKhActivity.setSelectedCount(activity, 0);
        ChooseKhActivity.setPage(activity, 1);
        ChooseKhActivity.fetchKhList(activity);
    }

    @Override
    public void b(@NonNull j_2 refreshLayout) {
        // Keeps the current rows and selection and loads the next page.
        refreshLayout.f();
        ChooseKhActivity.setPage(activity, ChooseKhActivity.getPage(activity) + 1);
        ChooseKhActivity.fetchKhList(activity);
    }
}
