/*
 * Links FilterDetailsFragment's view fields to the views in an inflated layout, and later releases
 * them. The constructor looks up every bound id under the given root with Butter Knife's
 * findRequiredViewAsType, which throws naming the field if a view is absent or of the wrong type.
 * unbind sets the same fields back to null so the fragment no longer holds the views. A binding
 * can be released only once; a second unbind throws IllegalStateException.
 */
package com.renrobex.yunmagpie.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renrobex.yunmagpie.R;

public class FilterDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding fills; set to null by unbind, which is how a repeated call
   * is detected.
   */
  public FilterDetailsFragment target;

  @UiThread
  public FilterDetailsFragment_ViewBinding(FilterDetailsFragment target, View source) {
    this.target = target;

    // Each lookup fails immediately if the id is missing, so a layout change that drops one of
    // these views shows up when binding rather than later as a null field.
    target.includeSendRecordTvAllSends = Utils.findRequiredViewAsType(source, R.id.include_send_record_tv_allSends, "field 'includeSendRecordTvAllSends'", TextView.class);
    target.includeSendRecordLlAllSends = Utils.findRequiredViewAsType(source, R.id.include_send_record_ll_allSends, "field 'includeSendRecordLlAllSends'", LinearLayout.class);
    target.includeSendRecordTvSends = Utils.findRequiredViewAsType(source, R.id.include_send_record_tv_sends, "field 'includeSendRecordTvSends'", TextView.class);
    target.includeSendRecordLlSends = Utils.findRequiredViewAsType(source, R.id.include_send_record_ll_sends, "field 'includeSendRecordLlSends'", LinearLayout.class);
    target.includeSendRecordTvReceives = Utils.findRequiredViewAsType(source, R.id.include_send_record_tv_receives, "field 'includeSendRecordTvReceives'", TextView.class);
    target.includeSendRecordLlReceives = Utils.findRequiredViewAsType(source, R.id.include_send_record_ll_receives, "field 'includeSendRecordLlReceives'", LinearLayout.class);
    target.includeSendRecordTvSendFails = Utils.findRequiredViewAsType(source, R.id.include_send_record_tv_sendFails, "field 'includeSendRecordTvSendFails'", TextView.class);
    target.includeSendRecordLlSendFails = Utils.findRequiredViewAsType(source, R.id.include_send_record_ll_sendFails, "field 'includeSendRecordLlSendFails'", LinearLayout.class);
    target.includeSendRecordTvReplays = Utils.findRequiredViewAsType(source, R.id.include_send_record_tv_replays, "field 'includeSendRecordTvReplays'", TextView.class);
    target.includeSendRecordLlReplays = Utils.findRequiredViewAsType(source, R.id.include_send_record_ll_replays, "field 'includeSendRecordLlReplays'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.boxAgree = Utils.findRequiredViewAsType(source, R.id.box_select, "field 'boxAgree'", AppCompatCheckBox.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.ivOpenFilter = Utils.findRequiredViewAsType(source, R.id.iv_open_filter, "field 'ivOpenFilter'", AppCompatImageView.class);
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", AppCompatTextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvAllSelect = Utils.findRequiredViewAsType(source, R.id.tv_all_select, "field 'tvAllSelect'", AppCompatTextView.class);
    target.relNotate = Utils.findRequiredViewAsType(source, R.id.rel_notate, "field 'relNotate'", RelativeLayout.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", AppCompatImageView.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", AppCompatButton.class);
    // lineFilter is bound last; like every field here, it is required and is cast to the type its
    // field declares.
    target.lineFilter = Utils.findRequiredViewAsType(source, R.id.line_filter, "field 'lineFilter'", LinearLayoutCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterDetailsFragment target = this.target;
    // Guards against releasing twice: after the first call target is null, so the check fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the fragment reference before clearing its fields, so this binding no longer holds
    // it.
    this.target = null;

    // All 21 fields bound in the constructor are reset here, matching the constructor one for one.
    target.includeSendRecordTvAllSends = null;
    target.includeSendRecordLlAllSends = null;
    target.includeSendRecordTvSends = null;
    target.includeSendRecordLlSends = null;
    target.includeSendRecordTvReceives = null;
    target.includeSendRecordLlReceives = null;
    target.includeSendRecordTvSendFails = null;
    target.includeSendRecordLlSendFails = null;
    target.includeSendRecordTvReplays = null;
    target.includeSendRecordLlReplays = null;
    target.recyclerView = null;
    target.boxAgree = null;
    target.drawerLayout = null;
    target.ivOpenFilter = null;
    target.tvFilter = null;
    target.smartRefreshLayout = null;
    target.tvAllSelect = null;
    target.relNotate = null;
    target.logo = null;
    target.btnSend = null;
    target.lineFilter = null;
  }
}
