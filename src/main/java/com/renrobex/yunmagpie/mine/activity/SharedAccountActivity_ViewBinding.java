/*
 * Butter Knife view binding for SharedAccountActivity. The constructor finds the title bar, search
 * field, search button, list and create button by id in the source view and assigns them to the
 * activity's public fields. Any missing or wrongly typed view makes the lookup throw, naming the
 * field. unbind nulls every bound field and the target, and a repeated call throws
 * IllegalStateException.
 */
package com.renrobex.yunmagpie.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

public class SharedAccountActivity_ViewBinding implements Unbinder {
  public SharedAccountActivity target;

  @UiThread
  public SharedAccountActivity_ViewBinding(SharedAccountActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SharedAccountActivity_ViewBinding(SharedAccountActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CrosheTabBarLayout.class);
    target.edSunAccount = Utils.findRequiredViewAsType(source, R.id.ed_sun_account, "field 'edSunAccount'", AppCompatEditText.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", AppCompatButton.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.btnCreateAccount = Utils.findRequiredViewAsType(source, R.id.btn_create_account, "field 'btnCreateAccount'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SharedAccountActivity target = this.target;
    // Throws on a second unbind, since the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.edSunAccount = null;
    target.btnSearch = null;
    target.recyclerView = null;
    target.btnCreateAccount = null;
  }
}
