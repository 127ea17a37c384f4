// Stand-in for SmartRefreshLayout 1.x's SmartRefreshLayout (library not served): a FrameLayout holding
// the list it wraps, with the refresh / load-more state machine behind it. Members keep the app build's
// short names: a(listener) = setOnRefreshListener / setOnRefreshLoadMoreListener, i() = autoRefresh,
// c() = finishRefresh, f() = finishLoadMore, h() = finishLoadMoreWithNoMoreData.
// There is no drag gesture: pullDown() / pullUp() are what a finished pull would do (for tests).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import e.p.a.b.a.j_2;
import e.p.a.b.g.d_2;
import e.p.a.b.g.e_2;

public class SmartRefreshLayout extends FrameLayout implements j_2 {

    private static final long REBOUND_MS = 300;
    private static final ScheduledExecutorService ANIMATION = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "refresh-animation");
        t.setDaemon(true);
        return t;
    });
    private final Handler handler = new Handler(Looper.getMainLooper());
    private d_2 refreshListener;
    private e_2 loadMoreListener;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** setOnRefreshListener */
    public SmartRefreshLayout a(d_2 listener) {
        this.refreshListener = listener;
        return this;
    }

    /** setOnRefreshLoadMoreListener: refresh and load more go to the same listener. */
    public SmartRefreshLayout a(e_2 listener) {
        this.refreshListener = listener;
        this.loadMoreListener = listener;
        return this;
    }

    /**
     * autoRefresh: starts a refresh as if pulled down. As in the library, the listener is called on the main
     * looper once the header's rebound animation (REBOUND_MS of real time) has run, if the layout is still shown.
     */
    public boolean i() {
        if (refreshing || loading) {
            return false;
        }
        refreshing = true;
        ANIMATION.schedule(() -> handler.post(() -> {
            if (isAttachedToWindow()) {
                notifyRefresh();
            } else {
                refreshing = false;
            }
        }), REBOUND_MS, TimeUnit.MILLISECONDS);
        return true;
    }

    /** A finished pull-down: starts a refresh and calls the refresh listener now. */
    public boolean pullDown() {
        if (refreshing || loading) {
            return false;
        }
        refreshing = true;
        notifyRefresh();
        return true;
    }

    /**
     * A finished pull-up at the end of the list: starts loading more and calls the load-more listener
     * now. Refused while busy, without a load-more listener, or after h() (no more data).
     */
    public boolean pullUp() {
        if (refreshing || loading || noMoreData || loadMoreListener == null) {
            return false;
        }
        loading = true;
        loadMoreListener.b(this);
        return true;
    }

    private void notifyRefresh() {
        // A new refresh starts over from the first page, so "no more data" no longer holds.
        noMoreData = false;
        if (refreshListener != null) {
            refreshListener.a(this);
        }
    }

    /** finishRefresh */
    @Override
    public SmartRefreshLayout c() {
        refreshing = false;
        return this;
    }

    /** finishLoadMore */
    @Override
    public SmartRefreshLayout f() {
        loading = false;
        return this;
    }

    /** finishLoadMoreWithNoMoreData: ends loading, and further pull-ups load nothing until a refresh. */
    public SmartRefreshLayout h() {
        loading = false;
        noMoreData = true;
        return this;
    }
}
