package app.ui.filter.callback;

import e.p.a.b.a.j_2;

/**
 * HomeFragment 刷新完成延迟任务
 */
public class HomeRefreshDelayTask implements Runnable {

    public final HomeRefreshListener owner;
    public final j_2 refreshLayout;

    public HomeRefreshDelayTask(HomeRefreshListener owner, j_2 refreshLayout) {
        this.owner = owner;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void run() {
        // Runs from the handler 5000 ms after HomeRefreshListener.b posts it.
        refreshLayout.f();
    }
}
