/*
 * Connects the five view fields of UpdatePwdActivity to its layout by id, and releases them on
 * unbind. Construction fills the fields from a source view, which defaults to the window's decor
 * view. unbind drops the activity reference first and then nulls each field, so a second call
 * throws.
 */
package com.renrobex.yunmagpie.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

public class UpdatePwdActivity_ViewBinding implements Unbinder {
  public UpdatePwdActivity target;

  @UiThread
  public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another class, naming the field in the message.
    target.baseTitleLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'baseTitleLayout'", CrosheTabBarLayout.class);
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwd'", AppCompatEditText.class);
    target.editAgainPwd = Utils.findRequiredViewAsType(source, R.id.edit_again_pwd, "field 'editAgainPwd'", AppCompatEditText.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", AppCompatTextView.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this first is what lets the check above reject repeat calls.
    this.target = null;

    target.baseTitleLayout = null;
    target.editPwd = null;
    target.editAgainPwd = null;
    target.tvGetCode = null;
    target.btnSure = null;
  }
}
