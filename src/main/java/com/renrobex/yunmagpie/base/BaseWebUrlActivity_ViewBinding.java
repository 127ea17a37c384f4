/*
 * Binds an activity's layout views to its fields. The constructors look up each view by id under a
 * source view and assign it to the target. unbind() later nulls those fields and detaches the
 * share click listener. unbind() may run only once per binding, because a second call finds target
 * already null and throws.
 */
package com.renrobex.yunmagpie.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.http.X5WebView;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

import app.base.ViewClickListener;

public class BaseWebUrlActivity_ViewBinding implements Unbinder {
    public BaseWebUrlActivity target;

    public View shareView;

    @UiThread
    public BaseWebUrlActivity_ViewBinding(BaseWebUrlActivity target) {
        // Uses the window's decor view as the search root, so any id in the activity's content
        // layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseWebUrlActivity_ViewBinding(final BaseWebUrlActivity target, View source) {
        this.target = target;

        // Each required lookup throws an exception naming the field when the id is absent or the
        // view has another type, so a layout missing any of these ids fails here.
        target.baseTitleLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'baseTitleLayout'", CrosheTabBarLayout.class);
        target.x5Webview = Utils.findRequiredViewAsType(source, R.id.x5_webview, "field 'x5Webview'", X5WebView.class);
        target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", AppCompatImageView.class);
        target.relNotwork = Utils.findRequiredViewAsType(source, R.id.rel_notwork, "field 'relNotwork'", RelativeLayout.class);
        target.tvReset = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'tvReset'", AppCompatTextView.class);
        // The share view is fetched untyped and also kept in shareView, so unbind can still reach
        // it to remove the click listener after ivShare is cleared.
        View view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
        target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
        shareView = view;
        view.setOnClickListener(new ViewClickListener(this, target));
        target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseWebUrlActivity target = this.target;
        // Because target is nulled right after this check, a repeated unbind is rejected instead
        // of silently nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.baseTitleLayout = null;
        target.x5Webview = null;
        target.logo = null;
        target.relNotwork = null;
        target.tvReset = null;
        target.ivShare = null;
        target.tvShare = null;

        // Removing the listener drops the reference that ViewClickListener holds to
        // this binding and the activity.
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
