/*
 * Lays out a RecyclerView's items in a vertical grid of spanCount columns and reports that it
 * cannot scroll vertically, so the list itself never scrolls up or down.
 */
package app.ui.handler;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.renrobex.yunmagpie.adapter.HomeCateAdapter;

public class CateGridLayoutManager extends GridLayoutManager {

    public final HomeCateAdapter homeCateAdapter;

    public CateGridLayoutManager(HomeCateAdapter homeCateAdapter, Context context, int spanCount ) {
        super(context, spanCount);
        this.homeCateAdapter = homeCateAdapter;
    }

    @Override
    public boolean canScrollVertically() {
        return false;//禁止滑动
    }

}
