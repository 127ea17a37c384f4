// Stand-in for SmartRefreshLayout 1.x's SmartRefreshLayout (library not served): a FrameLayout holding
// the list it wraps, with the refresh / load-more state machine behind it.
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

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final long REBOUND_MS = 300;
    private static final ScheduledExecutorService ANIMATION = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "refresh-animation");
        t.setDaemon(true);
        return t;
    });
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRefreshListener refreshListener;
    private OnRefreshLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** setOnRefreshListener */
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    /** setOnRefreshLoadMoreListener: refresh and load more go to the same listener. */
    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.refreshListener = listener;
        this.loadMoreListener = listener;
        return this;
    }

    /**
     * autoRefresh: starts a refresh as if pulled down. As in the library, the listener is called on the main
     * looper once the header's rebound animation (REBOUND_MS of real time) has run, if the layout is still shown.
     */
    public boolean autoRefresh() {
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
     * now. Refused while busy, without a load-more listener, or after finishLoadMoreWithNoMoreData() (no more data).
     */
    public boolean pullUp() {
        if (refreshing || loading || noMoreData || loadMoreListener == null) {
            return false;
        }
        loading = true;
        loadMoreListener.onLoadMore(this);
        return true;
    }

    private void notifyRefresh() {
        // A new refresh starts over from the first page, so "no more data" no longer holds.
        noMoreData = false;
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    /** finishRefresh */
    @Override
    public SmartRefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    /** finishLoadMore */
    @Override
    public SmartRefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    /** finishLoadMoreWithNoMoreData: ends loading, and further pull-ups load nothing until a refresh. */
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
        return this;
    }
}
