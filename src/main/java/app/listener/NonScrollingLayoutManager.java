/*
 * Lays out RecyclerView items as a linear list whose own vertical scrolling is always off. The
 * activity reference is stored but not read in this class.
 */
package app.listener;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.renrobex.yunmagpie.ui.activity.SendOnlineRetailersSMSActivity;

/**
 * 自定义布局管理器，禁止RecyclerView的垂直滚动
 */
public class NonScrollingLayoutManager extends LinearLayoutManager {
    public final SendOnlineRetailersSMSActivity activity;

    public NonScrollingLayoutManager(SendOnlineRetailersSMSActivity activity, Context context) {
        // super(context) gives LinearLayoutManager's default vertical orientation.
        super(context);
        this.activity = activity;
    }

    @Override
    public boolean canScrollVertically() {
        // 禁止RecyclerView垂直滚动
        return false;
    }
}
