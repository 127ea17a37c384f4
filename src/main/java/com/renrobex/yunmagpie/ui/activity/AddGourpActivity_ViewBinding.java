/*
 * Binds AddGourpActivity's title bar, name field and submit button from a root view and nulls them
 * on unbind. Without a root argument the activity window's decor view is searched, so the content
 * view must be set first.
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

public class AddGourpActivity_ViewBinding implements Unbinder {
  public AddGourpActivity target;

  @UiThread
  public AddGourpActivity_ViewBinding(AddGourpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddGourpActivity_ViewBinding(AddGourpActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes findRequiredViewAsType throw, and the message
    // names the field.
    target.baseTitleLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'baseTitleLayout'", CrosheTabBarLayout.class);
    target.edGourpName = Utils.findRequiredViewAsType(source, R.id.ed_gourp_name, "field 'edGourpName'", AppCompatEditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGourpActivity target = this.target;
    // target doubles as a bound flag: null means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTitleLayout = null;
    target.edGourpName = null;
    target.btnSubmit = null;
  }
}
