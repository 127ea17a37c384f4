/*
 * Connects the contact list screen's title bar, list and submit button to the views in its layout
 * and releases them again. The constructor looks up each id under a root view and stores the view
 * in the activity. unbind may run once: it drops the target and nulls the three fields.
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

public class PhoneListActivity_ViewBinding implements Unbinder {
  public PhoneListActivity target;

  @UiThread
  public PhoneListActivity_ViewBinding(PhoneListActivity target) {
    // Searches from the decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneListActivity_ViewBinding(PhoneListActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is absent or the view is of the wrong class.
    target.baseTitleLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'baseTitleLayout'", CrosheTabBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneListActivity target = this.target;
    // A second unbind finds a null target and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTitleLayout = null;
    target.recyclerView = null;
    target.btnSubmit = null;
  }
}
