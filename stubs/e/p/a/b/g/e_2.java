// Stand-in for SmartRefreshLayout 1.x's OnRefreshLoadMoreListener (library not served), under the app
// build's short name: a(layout) = onRefresh (inherited), b(layout) = onLoadMore.
package e.p.a.b.g;

import e.p.a.b.a.j_2;

public interface e_2 extends d_2 {
    void b(j_2 refreshLayout);
}
