package app.listener;

import androidx.annotation.NonNull;

import com.renrobex.yunmagpie.ui.activity.OnlineRetailersTemplateManagementActivity;

import e.p.a.b.a.j_2;
import e.p.a.b.g.e_2;

public class OnlineTemplateRefreshListener implements e_2 {

    public final OnlineRetailersTemplateManagementActivity activity;

    public OnlineTemplateRefreshListener(OnlineRetailersTemplateManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(@NonNull j_2 refreshLayout) {
        refreshLayout.c();
        OnlineRetailersTemplateManagementActivity.setPage(activity, 1);
        OnlineRetailersTemplateManagementActivity.getTemplates(activity).clear();
        OnlineRetailersTemplateManagementActivity.reloadTemplates(activity);
    }

    @Override
    public void b(@NonNull j_2 refreshLayout) {
        refreshLayout.f();
        OnlineRetailersTemplateManagementActivity.setPage(activity,
                OnlineRetailersTemplateManagementActivity.getPage(activity) + 1);
        OnlineRetailersTemplateManagementActivity.reloadTemplates(activity);
    }

}
