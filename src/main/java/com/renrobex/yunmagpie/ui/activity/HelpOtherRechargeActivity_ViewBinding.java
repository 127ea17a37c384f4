/*
 * Assigns the eight views of HelpOtherRechargeActivity by looking each id up in a source view,
 * checked against the field's type, and clears them all again on unbind.
 */
package com.renrobex.yunmagpie.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

public class HelpOtherRechargeActivity_ViewBinding implements Unbinder {
  public HelpOtherRechargeActivity target;

  @UiThread
  public HelpOtherRechargeActivity_ViewBinding(HelpOtherRechargeActivity target) {
    // Defaults the source to the window's decor view, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpOtherRechargeActivity_ViewBinding(HelpOtherRechargeActivity target, View source) {
    this.target = target;

    // Every lookup is required: ButterKnife throws if the id is absent or the view is not of the
    // given class, naming the field in the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CrosheTabBarLayout.class);
    target.boxWxPay = Utils.findRequiredViewAsType(source, R.id.box_wx_pay, "field 'boxWxPay'", AppCompatCheckBox.class);
    target.lineWxPay = Utils.findRequiredViewAsType(source, R.id.line_wx_pay, "field 'lineWxPay'", LinearLayoutCompat.class);
    target.boxAliPay = Utils.findRequiredViewAsType(source, R.id.box_ali_pay, "field 'boxAliPay'", AppCompatCheckBox.class);
    target.lineAliPay = Utils.findRequiredViewAsType(source, R.id.line_ali_pay, "field 'lineAliPay'", LinearLayoutCompat.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", AppCompatTextView.class);
    target.linetop = Utils.findRequiredViewAsType(source, R.id.linetop, "field 'linetop'", LinearLayout.class);
    target.btnRecharge = Utils.findRequiredViewAsType(source, R.id.btn_recharge, "field 'btnRecharge'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpOtherRechargeActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity keeps no view references after unbinding.
    target.titleBar = null;
    target.boxWxPay = null;
    target.lineWxPay = null;
    target.boxAliPay = null;
    target.lineAliPay = null;
    target.tvPrice = null;
    target.linetop = null;
    target.btnRecharge = null;
  }
}
