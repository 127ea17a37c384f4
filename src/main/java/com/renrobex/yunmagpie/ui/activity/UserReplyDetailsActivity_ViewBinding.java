/*
 * Binds the six view fields of UserReplyDetailsActivity to their layout views and clears them
 * again on unbind. The one-argument constructor searches the activity's decor view, and the
 * two-argument one searches any given root. Each lookup fails if the id is missing or the view has
 * another type.
 */
package com.renrobex.yunmagpie.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

/**
 * 用户回复详情 视窗绑定
 */
public class UserReplyDetailsActivity_ViewBinding implements Unbinder {
    public UserReplyDetailsActivity target;

    @UiThread
    public UserReplyDetailsActivity_ViewBinding(UserReplyDetailsActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserReplyDetailsActivity_ViewBinding(UserReplyDetailsActivity target, View source) {
        this.target = target;
        // The quoted field name is used only in the error message when the lookup fails.
        target.baseTitleLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'baseTitleLayout'", CrosheTabBarLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.ivCall = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'ivCall'", AppCompatImageView.class);
        target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", AppCompatEditText.class);
        target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", AppCompatButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserReplyDetailsActivity target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.baseTitleLayout = null;
        target.recyclerView = null;
        target.smartRefreshLayout = null;
        target.ivCall = null;
        target.edContent = null;
        target.btnSure = null;
    }
}
