/*
 * Connects IncomeDetailsActivity's view fields to its layout and later clears them. The
 * constructor looks up each id under the given root, by default the window's decor view, and casts
 * it to the field's type. unbind sets those same fields back to null, and may be called only once.
 */
package com.renrobex.yunmagpie.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

public class IncomeDetailsActivity_ViewBinding implements Unbinder {
    public IncomeDetailsActivity activity;

    @UiThread
    public IncomeDetailsActivity_ViewBinding(IncomeDetailsActivity activity) {
        // Uses the whole window as the search root, so the layout must already be set when this
        // runs.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public IncomeDetailsActivity_ViewBinding(IncomeDetailsActivity activity, View view) {
        this.activity = activity;
        // A required lookup fails with an error naming the field if the id is missing or the view
        // has another type.
        activity.titleBar = Utils.findRequiredViewAsType(view, R.id.title_bar, "field 'titleBar'", CrosheTabBarLayout.class);
        activity.tvStartTime = Utils.findRequiredViewAsType(view, R.id.tv_start_time, "field 'tvStartTime'", AppCompatTextView.class);
        activity.tvEndTime = Utils.findRequiredViewAsType(view, R.id.tv_end_time, "field 'tvEndTime'", AppCompatTextView.class);
        activity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        activity.smartRefreshLayout = Utils.findRequiredViewAsType(view, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IncomeDetailsActivity activity = this.activity;
        // A second unbind throws instead of doing nothing, because the first call drops the
        // activity reference.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        activity.titleBar = null;
        activity.tvStartTime = null;
        activity.tvEndTime = null;
        activity.recyclerView = null;
        activity.smartRefreshLayout = null;
    }
}
