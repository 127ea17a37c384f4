/*
 * Arranges items in a vertical grid of spanCount columns and answers false to vertical scrolling,
 * so the RecyclerView using it never scrolls its rows up or down.
 */
package app.ui.handler;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.renrobex.yunmagpie.adapter.HomePageAdaptr;

public class HomePageGridLayoutManager extends GridLayoutManager {

    public final HomePageAdaptr homePageAdapter;

    public HomePageGridLayoutManager(HomePageAdaptr homePageAdapter, Context context, int spanCount) {
        super(context, spanCount);
        this.homePageAdapter = homePageAdapter;
    }

    @Override
    public boolean canScrollVertically() {
        return false;//禁止滑动
    }

}
