/*
 * Grid layout manager with the given span count that never scrolls vertically.
 */
package app.ui.filter.callback;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.renrobex.yunmagpie.ui.fragment.FiltrFragment;

/**
 * 一级分类
 */

public class FiltrFirstGridLayoutManager extends GridLayoutManager {

    public final FiltrFragment fragment;

    public FiltrFirstGridLayoutManager(FiltrFragment fragment, Context context, int spanCount) {
        super(context, spanCount);
        this.fragment = fragment;
    }

    @Override
    public boolean canScrollVertically() {
        // Returning false keeps the RecyclerView from scrolling this grid vertically, whatever its
        // row count.
        return false;
    }
}
