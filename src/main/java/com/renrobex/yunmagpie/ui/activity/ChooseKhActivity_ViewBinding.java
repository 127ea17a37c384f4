/*
 * Finds each view the activity needs by its id and stores it in the matching public field, then
 * clears those fields again on unbind. Construct it once the activity has its layout. After unbind
 * the object holds no activity, and calling unbind a second time throws.
 */
package com.renrobex.yunmagpie.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

public class ChooseKhActivity_ViewBinding implements Unbinder {
  public ChooseKhActivity target;

  @UiThread
  public ChooseKhActivity_ViewBinding(ChooseKhActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseKhActivity_ViewBinding(ChooseKhActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CrosheTabBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvPiLiang = Utils.findRequiredViewAsType(source, R.id.tv_pi_liang, "field 'tvPiLiang'", AppCompatTextView.class);
    target.btnUpload = Utils.findRequiredViewAsType(source, R.id.btn_upload, "field 'btnUpload'", AppCompatButton.class);
    target.allBox = Utils.findRequiredViewAsType(source, R.id.all_box, "field 'allBox'", AppCompatCheckBox.class);
    target.tvAllSelect = Utils.findRequiredViewAsType(source, R.id.tv_all_select, "field 'tvAllSelect'", AppCompatTextView.class);
    target.btnDel = Utils.findRequiredViewAsType(source, R.id.btn_del, "field 'btnDel'", AppCompatButton.class);
    target.lineBottom = Utils.findRequiredViewAsType(source, R.id.line_bottom, "field 'lineBottom'", LinearLayoutCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseKhActivity target = this.target;
    // The binding can be released only once; the target is dropped before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view field goes back to null so the activity no longer holds its views after unbinding.
    target.titleBar = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.tvPiLiang = null;
    target.btnUpload = null;
    target.allBox = null;
    target.tvAllSelect = null;
    target.btnDel = null;
    target.lineBottom = null;
  }
}
