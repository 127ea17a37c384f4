/*
 * Connects the recharge screen's view fields to views in its layout and later clears them, using
 * ButterKnife's Unbinder contract. A constructor looks up each field's view by resource id under a
 * root view and assigns it straight into the activity's public fields. unbind() reverses that by
 * nulling every field it set. It must be called only once per binding. The state shared with the
 * activity is the set of public view fields that both classes write.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

public class RechargeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity from construction until unbind(); unbind() treats null here as proof
   * that the bindings were already cleared.
   */
  public RechargeActivity target;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Uses the window's decor view as the search root, so lookups reach every view in the
    // activity's window; the activity's content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field description if the id is absent under source or the
    // view is not of the given class, so the layout must provide all 18 ids before binding can
    // succeed.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CrosheTabBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvRechargeRecord = Utils.findRequiredViewAsType(source, R.id.tv_recharge_record, "field 'tvRechargeRecord'", AppCompatTextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", AppCompatTextView.class);
    target.boxWxPay = Utils.findRequiredViewAsType(source, R.id.box_wx_pay, "field 'boxWxPay'", AppCompatCheckBox.class);
    target.lineWxPay = Utils.findRequiredViewAsType(source, R.id.line_wx_pay, "field 'lineWxPay'", LinearLayoutCompat.class);
    target.boxAliPay = Utils.findRequiredViewAsType(source, R.id.box_ali_pay, "field 'boxAliPay'", AppCompatCheckBox.class);
    target.lineAliPay = Utils.findRequiredViewAsType(source, R.id.line_ali_pay, "field 'lineAliPay'", LinearLayoutCompat.class);
    target.tvSubtract = Utils.findRequiredViewAsType(source, R.id.tv_subtract, "field 'tvSubtract'", AppCompatTextView.class);
    target.tvBuyNum = Utils.findRequiredViewAsType(source, R.id.tv_buy_num, "field 'tvBuyNum'", AppCompatTextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", AppCompatTextView.class);
    target.lineGiveOtherRecharge = Utils.findRequiredViewAsType(source, R.id.line_give_other_recharge, "field 'lineGiveOtherRecharge'", LinearLayoutCompat.class);
    // Uses the untyped lookup, so no class check is made here; the view is only required to exist.
    target.lineBottom = Utils.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", AppCompatTextView.class);
    target.linetop=Utils.findRequiredViewAsType(source, R.id.linetop, "field 'linetop'",LinearLayout.class);
    target.tvShijiDz=Utils.findRequiredViewAsType(source, R.id.tv_shiji_dz, "field 'tvShijiDz'", AppCompatTextView.class);
    target.btnRecharge = Utils.findRequiredViewAsType(source, R.id.btn_recharge, "field 'btnRecharge'", AppCompatButton.class);
    target.tvLxkf = Utils.findRequiredViewAsType(source, R.id.tv_lxkf, "field 'tvLxkf'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // A second unbind() fails fast here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the reference first, so any later call hits the guard above even though the field
    // clearing below has not yet run.
    this.target = null;

    // Nulling each field drops the activity's references to the views once the binding is
    // released.
    target.titleBar = null;
    target.recyclerView = null;
    target.tvRechargeRecord = null;
    target.tvMoney = null;
    target.boxWxPay = null;
    target.lineWxPay = null;
    target.boxAliPay = null;
    target.lineAliPay = null;
    target.tvSubtract = null;
    target.tvBuyNum = null;
    target.tvAdd = null;
    target.lineGiveOtherRecharge = null;
    target.lineBottom = null;
    target.tvPrice = null;
    target.linetop =null ;
    target.tvShijiDz = null;
    target.btnRecharge = null;
    target.tvLxkf = null;
  }
}
