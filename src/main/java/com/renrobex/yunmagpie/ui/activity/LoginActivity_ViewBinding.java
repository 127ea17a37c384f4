/*
 * Connects the login screen's eleven view fields to views in its layout, and clears them again
 * later. The one-argument constructor searches from the activity window's decor view and passes
 * that to the two-argument constructor. That constructor looks up each id and casts the view to
 * the declared widget type. unbind may run only once: it drops the held activity and nulls every
 * field the constructor set.
 */
package com.renrobex.yunmagpie.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity; setting it to null also marks the bindings as
   * cleared.
   */
  public LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view roots the search at the whole window, so the activity's layout must already
    // be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class makes the call throw, and
    // the quoted field name appears in that error.
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", AppCompatEditText.class);
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwd'", AppCompatEditText.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", AppCompatButton.class);
    target.baseBack = Utils.findRequiredViewAsType(source, R.id.base_back, "field 'baseBack'", CrosheTabBarLayout.class);
    target.lineWexinLogin = Utils.findRequiredViewAsType(source, R.id.line_wexin_login, "field 'lineWexinLogin'", AppCompatImageView.class);
    target.tvForgetPwd = Utils.findRequiredViewAsType(source, R.id.tv_forget_pwd, "field 'tvForgetPwd'", AppCompatTextView.class);
    target.boxRemeberBox = Utils.findRequiredViewAsType(source, R.id.box_remeber_box, "field 'boxRemeberBox'", AppCompatCheckBox.class);
    target.tvRemeberPwd = Utils.findRequiredViewAsType(source, R.id.tv_remeber_pwd, "field 'tvRemeberPwd'", AppCompatTextView.class);
    target.tvPhoneLogin = Utils.findRequiredViewAsType(source, R.id.tv_phone_login, "field 'tvPhoneLogin'", AppCompatTextView.class);
    target.tvXieyi = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'tvXieyi'", AppCompatTextView.class);
    target.tvYinsi = Utils.findRequiredViewAsType(source, R.id.tv_yinsi, "field 'tvYinsi'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws instead of returning quietly, so each binding is cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped before the fields are nulled, so this object no longer
    // keeps the activity reachable.
    this.target = null;

    target.editPhone = null;
    target.editPwd = null;
    target.btnLogin = null;
    target.baseBack = null;
    target.lineWexinLogin = null;
    target.tvForgetPwd = null;
    target.boxRemeberBox = null;
    target.tvRemeberPwd = null;
    target.tvPhoneLogin = null;
    target.tvXieyi = null;
    target.tvYinsi = null;
  }
}
