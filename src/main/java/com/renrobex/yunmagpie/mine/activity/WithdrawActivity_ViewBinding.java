/*
 * Binds WithdrawActivity's six views. Each required view is looked up by id in a source view and
 * stored in the activity's fields, and unbind sets them to null again. Calling unbind a second
 * time throws.
 */
package com.renrobex.yunmagpie.mine.activity;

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

public class WithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the views are bound; unbind sets it to null before clearing the fields.
   */
  public WithdrawActivity target;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // With no source given, lookups run over the window's decor view, so the activity's content
    // view must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view is of another type. The quoted field name
    // goes into that error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CrosheTabBarLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", AppCompatTextView.class);
    target.tvBindZfb = Utils.findRequiredViewAsType(source, R.id.tv_bind_zfb, "field 'tvBindZfb'", AppCompatTextView.class);
    target.edWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.ed_withdraw_money, "field 'edWithdrawMoney'", AppCompatEditText.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", AppCompatTextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    // Stops a second unbind call, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding its views after unbind.
    target.titleBar = null;
    target.tvMoney = null;
    target.tvBindZfb = null;
    target.edWithdrawMoney = null;
    target.tvAll = null;
    target.btnSubmit = null;
  }
}
