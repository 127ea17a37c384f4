/*
 * Butter Knife view binding for ProfitActivity. The constructor looks up each required view by id
 * in the source view (the window's decor view by default) and stores it in the matching public
 * field of the activity. findRequiredViewAsType throws if a view is missing or has the wrong type,
 * and the quoted field name is used in that message. unbind clears the stored target and nulls
 * every field. A second call finds the target already null and throws IllegalStateException.
 */
package com.renrobex.yunmagpie.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

public class ProfitActivity_ViewBinding implements Unbinder {
  public ProfitActivity target;

  @UiThread
  public ProfitActivity_ViewBinding(ProfitActivity target) {
    // Delegates to the two-argument constructor, binding against the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfitActivity_ViewBinding(ProfitActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CrosheTabBarLayout.class);
    target.tablelayout = Utils.findRequiredViewAsType(source, R.id.tablelayout, "field 'tablelayout'", TabLayout.class);
    target.tvWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_money, "field 'tvWithdrawMoney'", AppCompatTextView.class);
    target.tvWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'tvWithdraw'", AppCompatTextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", AppCompatTextView.class);
    target.tvYiTxMoney = Utils.findRequiredViewAsType(source, R.id.tv_yi_tx_money, "field 'tvYiTxMoney'", AppCompatTextView.class);
    target.tvDaiJiesuan = Utils.findRequiredViewAsType(source, R.id.tv_dai_jiesuan, "field 'tvDaiJiesuan'", AppCompatTextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfitActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tablelayout = null;
    target.tvWithdrawMoney = null;
    target.tvWithdraw = null;
    target.tvTotalMoney = null;
    target.tvYiTxMoney = null;
    target.tvDaiJiesuan = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
