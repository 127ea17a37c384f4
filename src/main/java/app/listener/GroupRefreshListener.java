package app.listener;

import androidx.annotation.NonNull;

import com.renrobex.yunmagpie.ui.activity.CustomerManagementActivitys;

import e.p.a.b.a.j_2;
import e.p.a.b.g.d_2;

/**
 * Pull-to-refresh calls c() on the layout, then empties the group list and reloads it.
 */
public class GroupRefreshListener implements d_2 {
    public final CustomerManagementActivitys activity;

    public GroupRefreshListener(CustomerManagementActivitys activity) {
        this.activity = activity;
    }

    @Override
    public void a(@NonNull j_2 refreshLayout) {
        refreshLayout.c();
        CustomerManagementActivitys.getGroupList(activity).clear();
        CustomerManagementActivitys.reloadGroups(activity);
    }
}
