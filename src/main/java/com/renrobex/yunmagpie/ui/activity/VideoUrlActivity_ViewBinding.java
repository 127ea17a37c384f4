/*
 * Binds the FrameLayout container of VideoUrlActivity, found under the R.id.webView id, and its
 * title bar, then sets both to null on unbind.
 */
package com.renrobex.yunmagpie.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

/**
 * 使用教程网页界面 视窗绑定
 */
public class VideoUrlActivity_ViewBinding implements Unbinder {
    public VideoUrlActivity target;

    @UiThread
    public VideoUrlActivity_ViewBinding(VideoUrlActivity target) {
        // Uses the decor view as the search root, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoUrlActivity_ViewBinding(VideoUrlActivity target, View source) {
        this.target = target;
        // Binds the container, not the web view, which VideoUrlActivity creates later in code.
        target.layout = Utils.findRequiredViewAsType(source, R.id.webView, "field 'layout'", FrameLayout.class);
        target.baseTitleLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'baseTitleLayout'", CrosheTabBarLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoUrlActivity target = this.target;
        // Throws on a repeated unbind, because target is cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.layout = null;
        target.baseTitleLayout = null;
    }
}
