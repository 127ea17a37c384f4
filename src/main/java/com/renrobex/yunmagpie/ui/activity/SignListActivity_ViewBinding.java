/*
 * Binds SignListActivity's three view fields from a root view and clears them on unbind. The
 * one-argument constructor searches from the window's decor view.
 */
package com.renrobex.yunmagpie.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

public class SignListActivity_ViewBinding implements Unbinder {
  public SignListActivity target;

  @UiThread
  public SignListActivity_ViewBinding(SignListActivity target) {
    // The content layout must already be set, since the lookups search the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignListActivity_ViewBinding(SignListActivity target, View source) {
    this.target = target;

    target.baseTitleLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'baseTitleLayout'", CrosheTabBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The btnCreateSign field is bound to the view with id btn_login.
    target.btnCreateSign = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnCreateSign'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignListActivity target = this.target;
    // Throws if bindings were already cleared by an earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTitleLayout = null;
    target.recyclerView = null;
    target.btnCreateSign = null;
  }
}
