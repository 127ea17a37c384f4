package app.ui.filter.callback;

import androidx.annotation.NonNull;

import com.renrobex.yunmagpie.ui.fragment.MineFragment;

import e.p.a.b.a.j_2;
import e.p.a.b.g.d_2;

/**
 * MineFragment SmartRefreshLayout.OnRefreshListener
 */
public class MineRefreshListener implements d_2 {

    public final MineFragment f;

    public MineRefreshListener(MineFragment fragment) {
        f = fragment;
    }

    @Override
    public void a(@NonNull j_2 refreshLayout) {
        // c() is called on the layout before user info is reloaded.
        refreshLayout.c();
        MineFragment.refreshUserInfo(f);
    }
}
