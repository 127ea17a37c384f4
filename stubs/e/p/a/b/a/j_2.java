// Stand-in for SmartRefreshLayout 1.x's RefreshLayout interface (com.scwang.smartrefresh.layout.api,
// library not served), under the short name the app's build gave it: c() = finishRefresh,
// f() = finishLoadMore.
package e.p.a.b.a;

public interface j_2 {
    j_2 c();

    j_2 f();
}
