/*
 * Binds BatchAgainSendActivity's eight annotated views from a root view and nulls them all on
 * unbind. The one-argument form searches the activity window's decor view, so the layout must
 * already be inflated. Every lookup is required, so the layout must contain all eight ids,
 * including logo, rel_notate and tv_all_select, which the activity's own code does not use.
 */
package com.renrobex.yunmagpie.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

public class BatchAgainSendActivity_ViewBinding implements Unbinder {
  public BatchAgainSendActivity target;

  @UiThread
  public BatchAgainSendActivity_ViewBinding(BatchAgainSendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BatchAgainSendActivity_ViewBinding(BatchAgainSendActivity target,
      View source) {
    this.target = target;

    // Each call throws if its id is missing or the view has another class, and the quoted name
    // identifies the field in the error. Lookups run in order, so a failure leaves the later
    // fields unset.
    target.baseTitleLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'baseTitleLayout'", CrosheTabBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.boxSelect = Utils.findRequiredViewAsType(source, R.id.box_select, "field 'boxSelect'", AppCompatCheckBox.class);
    target.tvAllSelect = Utils.findRequiredViewAsType(source, R.id.tv_all_select, "field 'tvAllSelect'", AppCompatTextView.class);
    target.btnAgain = Utils.findRequiredViewAsType(source, R.id.btn_again, "field 'btnAgain'", AppCompatButton.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", AppCompatImageView.class);
    target.relNotate = Utils.findRequiredViewAsType(source, R.id.rel_notate, "field 'relNotate'", RelativeLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BatchAgainSendActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views. Code that touches these
    // fields afterwards finds null.
    target.baseTitleLayout = null;
    target.recyclerView = null;
    target.boxSelect = null;
    target.tvAllSelect = null;
    target.btnAgain = null;
    target.logo = null;
    target.relNotate = null;
    target.smartRefreshLayout = null;
  }
}
