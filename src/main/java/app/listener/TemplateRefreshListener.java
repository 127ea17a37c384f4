/*
 * Drives pull-to-refresh and load-more on the template management list. Refresh empties the
 * activity's templates and starts again at page 1. Load-more moves the page forward by one and
 * leaves templates as it is. Both stop the indicator and then call reload.
 */
package app.listener;

import androidx.annotation.NonNull;

import com.renrobex.yunmagpie.ui.activity.TemplateManagementActivity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class TemplateRefreshListener implements OnRefreshLoadMoreListener {
    public final TemplateManagementActivity activity;

    public TemplateRefreshListener(TemplateManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        activity.templates.clear();
        // 重新加载数据
        TemplateManagementActivity.setPage(activity, 1);
        // The indicator stops at once, before reload runs, not when data arrives.
        refreshLayout.finishRefresh();
        TemplateManagementActivity.reload(activity);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        TemplateManagementActivity.setPage(activity, TemplateManagementActivity.getPage(activity) + 1);
        refreshLayout.finishLoadMore();
        TemplateManagementActivity.reload(activity);
    }
}
