/*
 * Fills AccountsAndSecurityActivity's three view fields by looking up each id under a root view,
 * and clears them on unbind. The one-argument constructor uses the window's decor view as the
 * root, so the layout must already be set. unbind succeeds only once, because it nulls target and
 * a second call throws.
 */
package com.renrobex.yunmagpie.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

public class AccountsAndSecurityActivity_ViewBinding implements Unbinder {
  public AccountsAndSecurityActivity target;

  @UiThread
  public AccountsAndSecurityActivity_ViewBinding(AccountsAndSecurityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountsAndSecurityActivity_ViewBinding(AccountsAndSecurityActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted field name goes into that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CrosheTabBarLayout.class);
    target.lineJieBang = Utils.findRequiredViewAsType(source, R.id.line_jie_bang, "field 'lineJieBang'", LinearLayoutCompat.class);
    target.tvUpdatePwd = Utils.findRequiredViewAsType(source, R.id.tv_update_pwd, "field 'tvUpdatePwd'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountsAndSecurityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.lineJieBang = null;
    target.tvUpdatePwd = null;
  }
}
