package app.listener;

import androidx.annotation.NonNull;

import com.renrobex.yunmagpie.ui.activity.TemplateManagementActivity;

import e.p.a.b.a.j_2;
import e.p.a.b.g.e_2;

public class TemplateRefreshListener implements e_2 {
    public final TemplateManagementActivity activity;

    public TemplateRefreshListener(TemplateManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(@NonNull j_2 refreshLayout) {
        // Clears the list and resets to page 1 before loading, so reloaded rows don't follow stale
        // ones.
        activity.templates.clear();
        // 重新加载数据
        TemplateManagementActivity.setPage(activity, 1);
        refreshLayout.c();
        TemplateManagementActivity.reload(activity);
    }

    @Override
    public void b(@NonNull j_2 refreshLayout) {
        // Advances the page before loading. The list is not cleared, so existing rows stay.
        TemplateManagementActivity.setPage(activity, TemplateManagementActivity.getPage(activity) + 1);
        refreshLayout.f();
        TemplateManagementActivity.reload(activity);
    }
}
