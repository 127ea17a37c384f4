/*
 * Binds MineTeamActivity's four view fields, including the total-count text, to views found under
 * a root view, by default the window's decor view. unbind sets the same four fields back to null.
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

public class MineTeamActivity_ViewBinding implements Unbinder {
    public MineTeamActivity activity;

    @UiThread
    public MineTeamActivity_ViewBinding(MineTeamActivity activity) {
        // The layout must already be in the window for these lookups to succeed.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public MineTeamActivity_ViewBinding(MineTeamActivity activity, View view) {
        this.activity = activity;
        activity.titleBar = Utils.findRequiredViewAsType(view, R.id.title_bar, "field 'titleBar'", CrosheTabBarLayout.class);
        activity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        activity.smartRefreshLayout = Utils.findRequiredViewAsType(view, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        // Each lookup is required, so a missing id or wrong view type fails binding instead of
        // leaving a null field.
        activity.tvTotalNum = Utils.findRequiredViewAsType(view, R.id.tv_total_num, "field 'tvTotalNum'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineTeamActivity activity = this.activity;
        // Guards against a double unbind, since the first call clears the activity reference.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        activity.titleBar = null;
        activity.recyclerView = null;
        activity.smartRefreshLayout = null;
        activity.tvTotalNum = null;
    }
}
