// Stand-in for SmartRefreshLayout 1.x's OnRefreshLoadMoreListener
// (com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener, library not served): onRefresh is inherited.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadMoreListener extends OnRefreshListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
