/*
 * Finds the eight views of the recharge screen by id and assigns them to
 * GiveOtherRechargeActivity's fields, then sets them back to null on unbind. The one-argument
 * constructor searches from the window's decor view, so the layout must already be set. A missing
 * id or a view of the wrong class throws from findRequiredViewAsType. A second unbind throws
 * IllegalStateException.
 */
package com.renrobex.yunmagpie.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

public class GiveOtherRechargeActivity_ViewBinding implements Unbinder {
  public GiveOtherRechargeActivity target;

  @UiThread
  public GiveOtherRechargeActivity_ViewBinding(GiveOtherRechargeActivity target) {
    // The decor view is the root of the window, so it reaches every id in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiveOtherRechargeActivity_ViewBinding(GiveOtherRechargeActivity target, View source) {
    this.target = target;

    // The lookups are independent, so their order does not matter, but the first one that fails
    // stops the constructor.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CrosheTabBarLayout.class);
    target.boxWxPay = Utils.findRequiredViewAsType(source, R.id.box_wx_pay, "field 'boxWxPay'", AppCompatCheckBox.class);
    target.lineWxPay = Utils.findRequiredViewAsType(source, R.id.line_wx_pay, "field 'lineWxPay'", LinearLayoutCompat.class);
    target.boxAliPay = Utils.findRequiredViewAsType(source, R.id.box_ali_pay, "field 'boxAliPay'", AppCompatCheckBox.class);
    target.lineAliPay = Utils.findRequiredViewAsType(source, R.id.line_ali_pay, "field 'lineAliPay'", LinearLayoutCompat.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", AppCompatButton.class);
    target.edMobile = Utils.findRequiredViewAsType(source, R.id.ed_mobile, "field 'edMobile'", AppCompatEditText.class);
    target.edMoney = Utils.findRequiredViewAsType(source, R.id.ed_money, "field 'edMoney'", AppCompatEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiveOtherRechargeActivity target = this.target;
    // Rejects a second unbind instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call fails at the check above.
    this.target = null;

    // After this, the activity holds no views, and a click listener that reads these fields
    // afterwards gets a NullPointerException.
    target.titleBar = null;
    target.boxWxPay = null;
    target.lineWxPay = null;
    target.boxAliPay = null;
    target.lineAliPay = null;
    target.btnSure = null;
    target.edMobile = null;
    target.edMoney = null;
  }
}
