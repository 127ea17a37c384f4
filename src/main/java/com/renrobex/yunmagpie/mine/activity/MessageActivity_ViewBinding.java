/*
 * Binds MessageActivity's three view fields to views found under a root view, by default the
 * window's decor view, and clears them again in unbind.
 */
package com.renrobex.yunmagpie.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

public class MessageActivity_ViewBinding implements Unbinder {
    public MessageActivity activity;

    @UiThread
    public MessageActivity_ViewBinding(MessageActivity activity) {
        // Needs the content view already set, since the lookup searches the whole window.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public MessageActivity_ViewBinding(MessageActivity activity, View view) {
        this.activity = activity;
        activity.titleBar = Utils.findRequiredViewAsType(view, R.id.title_bar, "field 'titleBar'", CrosheTabBarLayout.class);
        activity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        activity.smartRefreshLayout = Utils.findRequiredViewAsType(view, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageActivity activity = this.activity;
        // unbind works once; a second call throws because the first call cleared the activity
        // reference.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        activity.titleBar = null;
        activity.recyclerView = null;
        activity.smartRefreshLayout = null;
    }
}
