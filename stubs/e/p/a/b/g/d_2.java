// Stand-in for SmartRefreshLayout 1.x's OnRefreshListener (library not served), under the app build's
// short name: a(layout) = onRefresh.
package e.p.a.b.g;

import e.p.a.b.a.j_2;

public interface d_2 {
    void a(j_2 refreshLayout);
}
