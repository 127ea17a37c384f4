package app.ui.filter.callback;

import androidx.annotation.NonNull;

import com.renrobex.yunmagpie.ui.fragment.FilterDetailsFragment;

import e.p.a.b.a.j_2;
import e.p.a.b.g.e_2;

public class FilterDetailsRefreshListener implements e_2 {

    public final FilterDetailsFragment fragment;

    public FilterDetailsRefreshListener(FilterDetailsFragment fragment) {
        this.fragment = fragment;
    }

    //下拉刷新：从第一页重新加载
    @Override
    public void a(@NonNull j_2 refreshLayout) {
        // The page is reset to 1 and the records cleared before requestList, so the first page
        // replaces the old rows.
        FilterDetailsFragment.setPage(fragment, 1);
        refreshLayout.c();
        FilterDetailsFragment.getRecords(fragment).clear();
        FilterDetailsFragment.requestList(fragment);
    }

    //上拉加载下一页
    @Override
    public void b(@NonNull j_2 refreshLayout) {
        // The page is incremented before requestList is called. The records are kept on this path.
        FilterDetailsFragment.setPage(fragment, FilterDetailsFragment.getPage(fragment) + 1);
        refreshLayout.f();
        FilterDetailsFragment.requestList(fragment);
    }
}
