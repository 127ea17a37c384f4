/*
 * Binds BindInviteCodeActivity's title bar, code field and confirm button under a root view and
 * nulls them on unbind. The one-argument constructor searches the window's decor view, so the
 * layout must be set before it runs.
 */
package com.renrobex.yunmagpie.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

public class BindInviteCodeActivity_ViewBinding implements Unbinder {
  public BindInviteCodeActivity target;

  @UiThread
  public BindInviteCodeActivity_ViewBinding(BindInviteCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindInviteCodeActivity_ViewBinding(BindInviteCodeActivity target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view is of the wrong class, with the
    // quoted field name in the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CrosheTabBarLayout.class);
    target.edInviteCode = Utils.findRequiredViewAsType(source, R.id.ed_invite_code, "field 'edInviteCode'", AppCompatEditText.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindInviteCodeActivity target = this.target;
    // Once target is null the bindings are gone, so unbind works a single time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.edInviteCode = null;
    target.btnSure = null;
  }
}
