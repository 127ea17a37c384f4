/*
 * Binds the views of CustomerManagementActivity with Butterknife. The constructor finds each view
 * by id under a root view, checks its type and stores it in the matching public field, and unbind
 * clears those fields again. The one-argument constructor uses the window's decor view as the
 * root, so the layout must already be set when it runs.
 */
package com.renrobex.yunmagpie.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

public class CustomerManagementActivity_ViewBinding implements Unbinder {
  public CustomerManagementActivity target;

  @UiThread
  public CustomerManagementActivity_ViewBinding(CustomerManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerManagementActivity_ViewBinding(CustomerManagementActivity target, View source) {
    this.target = target;

    // If an id is missing or the view has another type, each lookup raises an error that names the
    // field from the description string. The layout must therefore hold all ten views.
    target.baseTitleLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'baseTitleLayout'", CrosheTabBarLayout.class);
    target.edSunAccount = Utils.findRequiredViewAsType(source, R.id.ed_sun_account, "field 'edSunAccount'", AppCompatEditText.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", AppCompatButton.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivAddFriend = Utils.findRequiredViewAsType(source, R.id.iv_add_friend, "field 'ivAddFriend'", AppCompatImageView.class);
    target.tvTelephoneList = Utils.findRequiredViewAsType(source, R.id.tv_telephone_list, "field 'tvTelephoneList'", AppCompatTextView.class);
    target.tvCreateGourp = Utils.findRequiredViewAsType(source, R.id.tv_create_gourp, "field 'tvCreateGourp'", AppCompatTextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", AppCompatButton.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", AppCompatImageView.class);
    target.relNotate = Utils.findRequiredViewAsType(source, R.id.rel_notate, "field 'relNotate'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerManagementActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all ten view fields, so the activity no longer references its views after unbinding.
    target.baseTitleLayout = null;
    target.edSunAccount = null;
    target.btnSearch = null;
    target.recyclerView = null;
    target.ivAddFriend = null;
    target.tvTelephoneList = null;
    target.tvCreateGourp = null;
    target.btnSubmit = null;
    target.logo = null;
    target.relNotate = null;
  }
}
