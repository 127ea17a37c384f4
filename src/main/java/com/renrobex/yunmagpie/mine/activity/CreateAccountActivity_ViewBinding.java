/*
 * Connects CreateAccountActivity's ten view fields to views in its layout and clears them again.
 * The constructor looks up each view by id under a root view and assigns it to the matching field;
 * unbind nulls every field and the stored target. One instance binds one activity, and unbind may
 * run only once.
 */
package com.renrobex.yunmagpie.mine.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

public class CreateAccountActivity_ViewBinding implements Unbinder {
  public CreateAccountActivity target;

  @UiThread
  public CreateAccountActivity_ViewBinding(CreateAccountActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateAccountActivity_ViewBinding(CreateAccountActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CrosheTabBarLayout.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", AppCompatTextView.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", AppCompatButton.class);
    target.edSunAccount = Utils.findRequiredViewAsType(source, R.id.ed_sun_account, "field 'edSunAccount'", AppCompatEditText.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", AppCompatEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvPartPhone = Utils.findRequiredViewAsType(source, R.id.tv_part_phone, "field 'tvPartPhone'", AppCompatTextView.class);
    target.lineIsShow = Utils.findRequiredViewAsType(source, R.id.line_is_show, "field 'lineIsShow'", LinearLayout.class);
    target.boxQxOne = Utils.findRequiredViewAsType(source, R.id.box_qx_one, "field 'boxQxOne'", AppCompatCheckBox.class);
    target.boxQxAll = Utils.findRequiredViewAsType(source, R.id.box_qx_all, "field 'boxQxAll'", AppCompatCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateAccountActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.titleBar = null;
    target.tvGetCode = null;
    target.btnSure = null;
    target.edSunAccount = null;
    target.edCode = null;
    target.recyclerView = null;
    target.tvPartPhone = null;
    target.lineIsShow = null;
    target.boxQxOne = null;
    target.boxQxAll = null;
  }
}
