package app.ui.filter.callback;

import androidx.annotation.NonNull;

import com.renrobex.yunmagpie.ui.fragment.BatchFragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class BatchRefreshListener implements OnRefreshLoadMoreListener {

    public final BatchFragment fragment;

    public BatchRefreshListener(BatchFragment fragment) {
        this.fragment = fragment;
    }

    //下拉刷新：清空列表并从第一页重新加载
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The list is cleared and the page reset to 1 before requestRecords, so the reload replaces
        // rows instead of appending.
        fragment.recordList.clear();
        BatchFragment.setPage(fragment, 1);
        refreshLayout.finishRefresh();
        BatchFragment.requestRecords(fragment);
    }

    //上拉加载下一页
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        refreshLayout.finishLoadMore();
        // The page is incremented before requestRecords is called. The list is not cleared here.
        BatchFragment.setPage(fragment, BatchFragment.getPage(fragment) + 1);
        BatchFragment.requestRecords(fragment);
    }
}
