/*
 * Routes HomeFragment's bound view clicks to onViewClicked, through ButterKnife's
 * DebouncingOnClickListener, which drops clicks that come too close together.
 */
package app.ui.filter.callback;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.renrobex.yunmagpie.ui.fragment.HomeFragment;
import com.renrobex.yunmagpie.ui.fragment.HomeFragment_ViewBinding;

/**
 * HomeFragment 子控件点击事件 — DebouncingOnClickListener
 */

public class HomeViewClickListener extends DebouncingOnClickListener {

    /**
     * Held with the fragment; doClick uses only the fragment.
     */
    public final HomeFragment_ViewBinding binding;
    public final HomeFragment f;

    public HomeViewClickListener(HomeFragment_ViewBinding binding, HomeFragment fragment) {
        this.binding = binding;
        f = fragment;
    }

    @Override
    public void doClick(View view) {
        // Reached only for clicks the debouncing base class lets through.
        f.onViewClicked(view);
    }
}
