package app.ui.filter.callback;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.renrobex.yunmagpie.ui.fragment.HomeFragment;

import e.p.a.b.a.j_2;
import e.p.a.b.g.e_2;

/**
 * HomeFragment SmartRefreshLayout 刷新/加载监听
 */
public class HomeRefreshListener implements e_2 {

    public final HomeFragment f;

    public HomeRefreshListener(HomeFragment fragment) {
        f = fragment;
    }

    @Override
    public void a(@NonNull j_2 refreshLayout) {
        // c() runs before the three reloads are started.
        refreshLayout.c();
        f.loadVisibleData();
        HomeFragment.refreshSendStatistics(f);
        HomeFragment.refreshHomeData(f);
    }

    @Override
    public void b(@NonNull j_2 refreshLayout) {
        // Handler() binds to the calling thread's Looper, and the task runs 5000 ms (5 s) later.
        new Handler().postDelayed(new HomeRefreshDelayTask(this, refreshLayout), 5000);
    }
}
