/*
 * Handles pull-to-refresh on the customer group screen.
 */
package app.listener;

import androidx.annotation.NonNull;

import com.renrobex.yunmagpie.ui.activity.CustomerManagementActivitys;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Pull-to-refresh calls finishRefresh() on the layout, then empties the group list and reloads it.
 */
public class GroupRefreshListener implements OnRefreshListener {
    public final CustomerManagementActivitys activity;

    public GroupRefreshListener(CustomerManagementActivitys activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The refresh indicator is closed before the list is touched, so it does not stay open
        // during the reload.
        refreshLayout.finishRefresh();
        // The list is emptied before reloadGroups is called, the same order the delete listeners
        // use.
        CustomerManagementActivitys.getGroupList(activity).clear();
        CustomerManagementActivitys.reloadGroups(activity);
    }
}
