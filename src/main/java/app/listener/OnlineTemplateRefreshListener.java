/*
 * Drives paging of the template list in OnlineRetailersTemplateManagementActivity from the
 * pull-to-refresh and load-more gestures. Both gestures end in reloadTemplates. Refresh first
 * resets to page 1 and clears the list, while load-more only raises the page by one.
 */
package app.listener;

import androidx.annotation.NonNull;

import com.renrobex.yunmagpie.ui.activity.OnlineRetailersTemplateManagementActivity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class OnlineTemplateRefreshListener implements OnRefreshLoadMoreListener {

    public final OnlineRetailersTemplateManagementActivity activity;

    public OnlineTemplateRefreshListener(OnlineRetailersTemplateManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Both gestures close their indicator before the request is sent, so neither spinner waits
        // for the response.
        refreshLayout.finishRefresh();
        OnlineRetailersTemplateManagementActivity.setPage(activity, 1);
        // Clearing first means page 1 fills an empty list rather than following older rows.
        OnlineRetailersTemplateManagementActivity.getTemplates(activity).clear();
        OnlineRetailersTemplateManagementActivity.reloadTemplates(activity);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        refreshLayout.finishLoadMore();
        // The page is raised before the request, so reloadTemplates reads the new page number.
        OnlineRetailersTemplateManagementActivity.setPage(activity,
                OnlineRetailersTemplateManagementActivity.getPage(activity) + 1);
        OnlineRetailersTemplateManagementActivity.reloadTemplates(activity);
    }

}
