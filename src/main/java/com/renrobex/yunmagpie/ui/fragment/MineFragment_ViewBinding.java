/*
 * Connects MineFragment's view fields to the views in its layout and later releases them. The
 * constructor looks up each id inside the source view, casts the view to the field's declared type
 * and assigns it straight onto the public fields of the target fragment. The source view must
 * therefore already be inflated from a layout that contains every listed id. unbind() is the
 * counterpart: it succeeds once per binding, detaching the fragment and setting the same fields
 * back to null so the fragment no longer holds those views.
 */
package com.renrobex.yunmagpie.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

/**
 * Holds the fragment as target between construction and unbind; a null target marks the binding as
 * already cleared.
 */
public class MineFragment_ViewBinding implements Unbinder {
  public MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is missing from source or the view has another
    // type, and the quoted field text names the field in that message, so these strings should
    // follow the field names when a field is renamed.
    target.crosheTabBar = Utils.findRequiredViewAsType(source, R.id.crosheTabBar, "field 'crosheTabBar'", CrosheTabBarLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", AppCompatImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", AppCompatTextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", AppCompatTextView.class);
    target.tvWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'tvWithdraw'", AppCompatButton.class);
    target.lineShareaccount = Utils.findRequiredViewAsType(source, R.id.line_shareaccount, "field 'lineShareaccount'", LinearLayout.class);
    target.lineCertication = Utils.findRequiredViewAsType(source, R.id.line_certication, "field 'lineCertication'", LinearLayout.class);
    target.tvProtif = Utils.findRequiredViewAsType(source, R.id.tv_protif, "field 'tvProtif'", AppCompatTextView.class);
    target.lineProtif = Utils.findRequiredViewAsType(source, R.id.line_protif, "field 'lineProtif'", LinearLayoutCompat.class);
    target.lineFeedBack = Utils.findRequiredViewAsType(source, R.id.line_feedback, "field 'lineFeedBack'", LinearLayout.class);
    target.lineMessage = Utils.findRequiredViewAsType(source, R.id.line_message, "field 'lineMessage'", LinearLayout.class);
    target.dataSetting = Utils.findRequiredViewAsType(source, R.id.data_setting, "field 'dataSetting'", AppCompatImageView.class);
    target.lineSystomSetting = Utils.findRequiredViewAsType(source, R.id.line_systom_setting, "field 'lineSystomSetting'", LinearLayout.class);
    target.lineShareSoft = Utils.findRequiredViewAsType(source, R.id.line_share_soft, "field 'lineShareSoft'", LinearLayout.class);
    // line1 is cast to LinearLayoutCompat while most line* rows are LinearLayout; the class passed
    // must be compatible with the field's declared type in MineFragment.
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", LinearLayoutCompat.class);
    target.lineTeam = Utils.findRequiredViewAsType(source, R.id.line_team, "field 'lineTeam'", LinearLayoutCompat.class);
    target.btnRecharge = Utils.findRequiredViewAsType(source, R.id.btn_recharge, "field 'btnRecharge'", AppCompatButton.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.tvIncomedetails = Utils.findRequiredViewAsType(source, R.id.tv_incomedetails, "field 'tvIncomedetails'", AppCompatButton.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", AppCompatTextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", AppCompatImageView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", AppCompatTextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvTeamNum = Utils.findRequiredViewAsType(source, R.id.tv_team_num, "field 'tvTeamNum'", AppCompatTextView.class);
    // tvCopy is bound to R.id.iv_copy and cast to an image view, so the id, not the field name,
    // decides which view it gets.
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.iv_copy, "field 'tvCopy'", AppCompatImageView.class);
    target.lineCustomesService = Utils.findRequiredViewAsType(source, R.id.line_customes_service, "field 'lineCustomesService'", LinearLayout.class);
    target.lineCasm = Utils.findRequiredViewAsType(source, R.id.line_casm, "field 'lineCasm'", LinearLayout.class);
    target.lineYqhy = Utils.findRequiredViewAsType(source, R.id.line_yqhy, "field 'lineYqhy'", LinearLayout.class);
    target.tvYqm = Utils.findRequiredViewAsType(source, R.id.tv_yqm, "field 'tvYqm'", AppCompatTextView.class);
    target.cardView2 = Utils.findRequiredViewAsType(source, R.id.card_view2, "field 'cardView2'", CardView.class);
    target.lineGood = Utils.findRequiredViewAsType(source, R.id.line_good, "field 'lineGood'", LinearLayout.class);
    // Every field assigned here is also nulled in unbind(); adding a binding means adding a line
    // in both places.
    target.linePc = Utils.findRequiredViewAsType(source, R.id.line_pc, "field 'linePc'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the field into a local lets the method keep clearing the fragment's fields after
    // this.target is set to null.
    MineFragment target = this.target;
    // A second unbind() call finds target already null and throws, rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the bound views so the fragment object
    // no longer keeps them reachable.
    target.crosheTabBar = null;
    target.ivHead = null;
    target.tvNickname = null;
    target.tvPhone = null;
    target.tvWithdraw = null;
    target.lineShareaccount = null;
    target.lineCertication = null;
    target.tvProtif = null;
    target.lineProtif = null;
    target.lineFeedBack = null;
    target.lineMessage = null;
    target.dataSetting = null;
    target.lineSystomSetting = null;
    target.lineShareSoft = null;
    target.line1 = null;
    target.lineTeam = null;
    target.btnRecharge = null;
    target.cardView = null;
    target.tvIncomedetails = null;
    target.tvTotalMoney = null;
    target.ivLevel = null;
    target.tvLevel = null;
    target.smartRefreshLayout = null;
    target.tvTeamNum = null;
    target.tvCopy = null;
    target.lineCustomesService = null;
    target.lineCasm = null;
    target.lineYqhy = null;
    target.tvYqm = null;
    target.cardView2 = null;
    target.lineGood = null;
    target.linePc = null;
  }
}
