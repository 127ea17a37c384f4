/*
 * Pull-to-refresh and load-more handler for HomeFragment. A refresh closes the indicator and then
 * starts three reloads on the fragment. A load-more loads nothing; it only ends the indicator
 * after a delay, through HomeRefreshDelayTask.
 */
package app.ui.filter.callback;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.renrobex.yunmagpie.ui.fragment.HomeFragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * HomeFragment SmartRefreshLayout 刷新/加载监听
 */
public class HomeRefreshListener implements OnRefreshLoadMoreListener {

    public final HomeFragment f;

    public HomeRefreshListener(HomeFragment fragment) {
        f = fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // finishRefresh() runs before the three reloads are started.
        refreshLayout.finishRefresh();
        // The three reloads are started in sequence with no waiting between them. Each one gets
        // its own result.
        f.loadVisibleData();
        HomeFragment.refreshSendStatistics(f);
        HomeFragment.refreshHomeData(f);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The Handler binds to the calling thread's Looper, so the task runs on that thread after
        // 5000 ms.
        new Handler().postDelayed(new HomeRefreshDelayTask(this, refreshLayout), 5000);
    }
}
