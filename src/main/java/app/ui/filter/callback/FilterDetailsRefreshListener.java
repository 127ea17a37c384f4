package app.ui.filter.callback;

import androidx.annotation.NonNull;

import com.renrobex.yunmagpie.ui.fragment.FilterDetailsFragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class FilterDetailsRefreshListener implements OnRefreshLoadMoreListener {

    public final FilterDetailsFragment fragment;

    public FilterDetailsRefreshListener(FilterDetailsFragment fragment) {
        this.fragment = fragment;
    }

    //下拉刷新：从第一页重新加载
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The page is reset to 1 and the records cleared before requestList, so the first page
        // replaces the old rows.
        FilterDetailsFragment.setPage(fragment, 1);
        refreshLayout.finishRefresh();
        FilterDetailsFragment.getRecords(fragment).clear();
        FilterDetailsFragment.requestList(fragment);
    }

    //上拉加载下一页
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is incremented before requestList is called. The records are kept on this path.
        FilterDetailsFragment.setPage(fragment, FilterDetailsFragment.getPage(fragment) + 1);
        refreshLayout.finishLoadMore();
        FilterDetailsFragment.requestList(fragment);
    }
}
