/*
 * Binds the view fields of NoticeActivity to views found by ID and clears them again. It covers
 * the same IDs and types as the MarketingSMSActivity binding, plus line_filter and is_state, so
 * this layout must provide all of the shared IDs as well. The one-argument constructor searches
 * the activity window's decor view and delegates to the two-argument one. unbind can run only once
 * and nulls each field the constructor set.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

public class NoticeActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; unbind reads it to reach the fields and then sets
   * it to null.
   */
  public NoticeActivity target;

  @UiThread
  public NoticeActivity_ViewBinding(NoticeActivity target) {
    // Uses the window's decor view as the root, which finds the views only after the activity's
    // content view is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeActivity_ViewBinding(NoticeActivity target, View source) {
    // target is stored before any lookup. If a lookup throws, however, the caller never receives
    // this object, so nothing is left to unbind.
    this.target = target;

    // Each call finds the view under source by ID and casts it to the given class. A missing ID or
    // a wrong type throws with the quoted field name and aborts the remaining lookups.
    target.baseTitleLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'baseTitleLayout'", CrosheTabBarLayout.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", AppCompatImageView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", AppCompatTextView.class);
    target.tvSingleNotice = Utils.findRequiredViewAsType(source, R.id.tv_single_notice, "field 'tvSingleNotice'", AppCompatTextView.class);
    target.tvMoreNotice = Utils.findRequiredViewAsType(source, R.id.tv_more_notice, "field 'tvMoreNotice'", AppCompatTextView.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", LinearLayoutCompat.class);
    // line_filter and is_state are the two IDs this screen needs beyond the marketing screen's
    // set; isState is bound as a text view despite its prefix.
    target.lineFilter = Utils.findRequiredViewAsType(source, R.id.line_filter, "field 'lineFilter'", LinearLayoutCompat.class);
    target.tvFiltr = Utils.findRequiredViewAsType(source, R.id.tv_filtr, "field 'tvFiltr'", AppCompatTextView.class);
    target.ivFilter = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'ivFilter'", AppCompatImageView.class);
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", AppCompatTextView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", AppCompatImageView.class);
    target.isState = Utils.findRequiredViewAsType(source, R.id.is_state, "field 'isState'", AppCompatTextView.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", AppCompatEditText.class);
    target.ivVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoice'", AppCompatImageView.class);
    target.ivSannerVideo = Utils.findRequiredViewAsType(source, R.id.iv_sanner_video, "field 'ivSannerVideo'", AppCompatImageView.class);
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", AppCompatImageView.class);
    // tvManager is bound as AppCompatButton, so the activity field must accept that type.
    target.tvManager = Utils.findRequiredViewAsType(source, R.id.tv_manager, "field 'tvManager'", AppCompatButton.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.lineBottom1 = Utils.findRequiredViewAsType(source, R.id.line_bottom_1, "field 'lineBottom1'", LinearLayoutCompat.class);
    target.tvTeamlateName = Utils.findRequiredViewAsType(source, R.id.tv_teamlate_name, "field 'tvTeamlateName'", AppCompatTextView.class);
    target.tvChooseTemplate = Utils.findRequiredViewAsType(source, R.id.tv_choose_template, "field 'tvChooseTemplate'", AppCompatTextView.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", AppCompatButton.class);
    target.lineBottom2 = Utils.findRequiredViewAsType(source, R.id.line_bottom_2, "field 'lineBottom2'", LinearLayoutCompat.class);
    target.allBox = Utils.findRequiredViewAsType(source, R.id.all_box, "field 'allBox'", AppCompatCheckBox.class);
    target.tvAllSelect = Utils.findRequiredViewAsType(source, R.id.tv_all_select, "field 'tvAllSelect'", AppCompatTextView.class);
    target.btnDel = Utils.findRequiredViewAsType(source, R.id.btn_del, "field 'btnDel'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeActivity target = this.target;
    // A second call fails here, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's view fields are null; any listener or callback that reads them
    // later has to cope with that.
    target.baseTitleLayout = null;
    target.ivVideo = null;
    target.tvTimer = null;
    target.tvSingleNotice = null;
    target.tvMoreNotice = null;
    target.line2 = null;
    target.lineFilter = null;
    target.tvFiltr = null;
    target.ivFilter = null;
    target.tvFilter = null;
    target.ivSetting = null;
    target.isState = null;
    target.edPhone = null;
    target.ivVoice = null;
    target.ivSannerVideo = null;
    target.ivScan = null;
    target.tvManager = null;
    target.recyclerView = null;
    target.lineBottom1 = null;
    target.tvTeamlateName = null;
    target.tvChooseTemplate = null;
    target.btnSend = null;
    target.lineBottom2 = null;
    target.allBox = null;
    target.tvAllSelect = null;
    target.btnDel = null;
  }
}
