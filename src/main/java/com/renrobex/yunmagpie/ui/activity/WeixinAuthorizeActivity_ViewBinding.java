/*
 * Binds the login row and the switch-login text view of WeixinAuthorizeActivity, then sets both to
 * null on unbind.
 */
package com.renrobex.yunmagpie.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrobex.yunmagpie.R;

/**
 * 微信授权登录 视窗绑定
 */
public class WeixinAuthorizeActivity_ViewBinding implements Unbinder {
    public WeixinAuthorizeActivity target;

    @UiThread
    public WeixinAuthorizeActivity_ViewBinding(WeixinAuthorizeActivity target) {
        // Searches from the decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WeixinAuthorizeActivity_ViewBinding(WeixinAuthorizeActivity target, View source) {
        this.target = target;
        // Each lookup fails, with the quoted field name in its message, if the id is missing or
        // the view has another type.
        target.lineWeixinLogin = Utils.findRequiredViewAsType(source, R.id.line_weixin_login, "field 'lineWeixinLogin'", LinearLayout.class);
        target.tvChangeLogin = Utils.findRequiredViewAsType(source, R.id.tv_change_login, "field 'tvChangeLogin'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WeixinAuthorizeActivity target = this.target;
        // A repeated unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.lineWeixinLogin = null;
        target.tvChangeLogin = null;
    }
}
