/*
 * Drives paging of the template list in YingXiaoTemplateManagementActivity from the
 * pull-to-refresh and load-more gestures. Refresh resets to page 1 and empties the kept list
 * before requesting. Load-more raises the page by one and requests again while keeping the current
 * list.
 */
package app.listener;

import androidx.annotation.NonNull;

import com.renrobex.yunmagpie.ui.activity.YingXiaoTemplateManagementActivity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class MarketingTemplateRefreshListener implements OnRefreshLoadMoreListener {

    public final YingXiaoTemplateManagementActivity activity;

    public MarketingTemplateRefreshListener(YingXiaoTemplateManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The refresh indicator is closed at once, before the request is sent, rather than when
        // the response arrives.
        refreshLayout.finishRefresh();
        YingXiaoTemplateManagementActivity.setPage(activity, 1);
        // Clearing before the request leaves no rows from earlier pages in the list that page 1
        // fills.
        YingXiaoTemplateManagementActivity.getTemplateList(activity).clear();
        YingXiaoTemplateManagementActivity.requestTemplates(activity);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        refreshLayout.finishLoadMore();
        YingXiaoTemplateManagementActivity.setPage(activity,
                YingXiaoTemplateManagementActivity.getPage(activity) + 1);
        YingXiaoTemplateManagementActivity.requestTemplates(activity);
    }

}
