/*
 * Binds the title bar, confirm button and state text of MoneyDescriptionActivity by ID when
 * constructed, and nulls those same three fields in unbind. It searches the window's decor view
 * unless a different root view is passed in.
 */
package com.renrobex.yunmagpie.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

public class MoneyDescriptionActivity_ViewBinding implements Unbinder {
  public MoneyDescriptionActivity target;

  @UiThread
  public MoneyDescriptionActivity_ViewBinding(MoneyDescriptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoneyDescriptionActivity_ViewBinding(MoneyDescriptionActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing under source or the view is not of the given class,
    // so the layout must contain all three views.
    target.baseTitleLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'baseTitleLayout'", CrosheTabBarLayout.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", AppCompatButton.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyDescriptionActivity target = this.target;
    // unbind works once; a second call fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTitleLayout = null;
    target.btnSure = null;
    target.tvState = null;
  }
}
