/*
 * A vertical LinearLayoutManager for HomeFragment's lists that refuses vertical scrolling, so the
 * list scrolls with its parent instead of on its own.
 */
package app.ui.filter.callback;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.renrobex.yunmagpie.ui.fragment.HomeFragment;

/**
 * HomeFragment 非滚动的LinearLayoutManager
 */
public class HomeNonScrollLayoutManager extends LinearLayoutManager {

    public final HomeFragment f;

    public HomeNonScrollLayoutManager(HomeFragment fragment, Context context) {
        super(context);
        f = fragment;
    }

    @Override
    public boolean canScrollVertically() {
        // Always false, so the RecyclerView never scrolls vertically by itself.
        return false;
    }
}
