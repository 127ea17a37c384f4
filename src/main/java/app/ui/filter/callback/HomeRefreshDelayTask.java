/*
 * Delayed task that ends the load-more animation on a SmartRefreshLayout; HomeRefreshListener
 * posts it.
 */
package app.ui.filter.callback;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * HomeFragment 刷新完成延迟任务
 */
public class HomeRefreshDelayTask implements Runnable {

    /**
     * Kept alongside the layout; run only touches the layout.
     */
    public final HomeRefreshListener owner;
    public final RefreshLayout refreshLayout;

    public HomeRefreshDelayTask(HomeRefreshListener owner, RefreshLayout refreshLayout) {
        this.owner = owner;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void run() {
        // Only ends the load-more indicator; no data is fetched here.
        refreshLayout.finishLoadMore();
    }
}
