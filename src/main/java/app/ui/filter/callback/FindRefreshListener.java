package app.ui.filter.callback;

import androidx.annotation.NonNull;

import com.renrobex.yunmagpie.ui.fragment.FindFragment;

import e.p.a.b.a.j_2;
import e.p.a.b.g.d_2;

/**
 * FindFragment SmartRefreshLayout — OnRefreshListener
 */
public class FindRefreshListener implements d_2 {

    public final FindFragment f;

    public FindRefreshListener(FindFragment fragment) {
        f = fragment;
    }

    @Override
    public void a(@NonNull j_2 refreshLayout) {
        // c() is called on the layout before the fragment reload starts.
        refreshLayout.c();
        FindFragment.refresh(f);
    }
}
