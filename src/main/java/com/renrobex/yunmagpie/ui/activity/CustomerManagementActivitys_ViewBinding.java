/*
 * Binds the seven views of CustomerManagementActivitys with Butterknife. The constructor looks up
 * each view by id under a root view, checks its type and stores it in the activity's public field,
 * and unbind sets those fields back to null. The one-argument form uses the window's decor view as
 * the root.
 */
package com.renrobex.yunmagpie.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

public class CustomerManagementActivitys_ViewBinding implements Unbinder {
  public CustomerManagementActivitys target;

  @UiThread
  public CustomerManagementActivitys_ViewBinding(CustomerManagementActivitys target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerManagementActivitys_ViewBinding(CustomerManagementActivitys target, View source) {
    this.target = target;

    // If an id is missing or the view has the wrong type, an error names the field from the
    // description string, so the layout has to contain all seven views.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CrosheTabBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvAddGourp = Utils.findRequiredViewAsType(source, R.id.tv_add_gourp, "field 'tvAddGourp'", AppCompatTextView.class);
    target.edSunAccount = Utils.findRequiredViewAsType(source, R.id.ed_sun_account, "field 'edSunAccount'", AppCompatEditText.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", AppCompatButton.class);
    target.ivKh = Utils.findRequiredViewAsType(source, R.id.iv_kh, "field 'ivKh'", AppCompatImageView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerManagementActivitys target = this.target;
    // Unbinding twice throws, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all seven view fields, so the activity stops referencing its views once unbound.
    target.titleBar = null;
    target.recyclerView = null;
    target.tvAddGourp = null;
    target.edSunAccount = null;
    target.btnSearch = null;
    target.ivKh = null;
    target.smartRefreshLayout = null;
  }
}
