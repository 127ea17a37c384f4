/*
 * Binds the view fields of MarketingSMSActivity to views found by ID and clears them again. The
 * one-argument constructor uses the activity window's decor view as the search root and delegates
 * to the two-argument constructor. That constructor looks up each ID under the root and assigns
 * the typed view to the matching public field on the activity. unbind may run once after a
 * successful construction; it releases the activity reference and nulls every field the
 * constructor set.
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

public class MarketingSMSActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. It is set by the constructor and cleared by unbind, so
   * null here means the bindings were already released.
   */
  public MarketingSMSActivity target;

  @UiThread
  public MarketingSMSActivity_ViewBinding(MarketingSMSActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be in
    // place or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketingSMSActivity_ViewBinding(MarketingSMSActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by ID under source and casts it to the given class. The quoted
    // field name only labels the exception ButterKnife throws when the ID is absent or the view
    // has another type, so one missing view stops the whole binding.
    target.baseTitleLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'baseTitleLayout'", CrosheTabBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvChooseTemplate = Utils.findRequiredViewAsType(source, R.id.tv_choose_template, "field 'tvChooseTemplate'", AppCompatTextView.class);
    // tvManager is bound as AppCompatButton despite its prefix, so the activity field must keep a
    // type compatible with that class.
    target.tvManager = Utils.findRequiredViewAsType(source, R.id.tv_manager, "field 'tvManager'", AppCompatButton.class);
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", AppCompatImageView.class);
    target.tvSingleNotice = Utils.findRequiredViewAsType(source, R.id.tv_single_notice, "field 'tvSingleNotice'", AppCompatTextView.class);
    target.tvMoreNotice = Utils.findRequiredViewAsType(source, R.id.tv_more_notice, "field 'tvMoreNotice'", AppCompatTextView.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", AppCompatButton.class);
    target.tvFiltr = Utils.findRequiredViewAsType(source, R.id.tv_filtr, "field 'tvFiltr'", AppCompatTextView.class);
    target.ivFilter = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'ivFilter'", AppCompatImageView.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", LinearLayoutCompat.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", AppCompatTextView.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", AppCompatEditText.class);
    target.tvTeamlateName = Utils.findRequiredViewAsType(source, R.id.tv_teamlate_name, "field 'tvTeamlateName'", AppCompatTextView.class);
    target.lineBottom1 = Utils.findRequiredViewAsType(source, R.id.line_bottom_1, "field 'lineBottom1'", LinearLayoutCompat.class);
    target.allBox = Utils.findRequiredViewAsType(source, R.id.all_box, "field 'allBox'", AppCompatCheckBox.class);
    target.tvAllSelect = Utils.findRequiredViewAsType(source, R.id.tv_all_select, "field 'tvAllSelect'", AppCompatTextView.class);
    target.btnDel = Utils.findRequiredViewAsType(source, R.id.btn_del, "field 'btnDel'", AppCompatButton.class);
    target.lineBottom2 = Utils.findRequiredViewAsType(source, R.id.line_bottom_2, "field 'lineBottom2'", LinearLayoutCompat.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", AppCompatImageView.class);
    // tvFilter and tvFiltr are separate fields bound from separate IDs, tv_filter and tv_filtr;
    // changing one does not affect the other.
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", AppCompatTextView.class);
    target.ivSannerVideo = Utils.findRequiredViewAsType(source, R.id.iv_sanner_video, "field 'ivSannerVideo'", AppCompatImageView.class);
    target.ivVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoice'", AppCompatImageView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketingSMSActivity target = this.target;
    // A second call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field lets the activity drop its references to the view tree; any code
    // that reads these fields after unbind sees null.
    target.baseTitleLayout = null;
    target.recyclerView = null;
    target.tvChooseTemplate = null;
    target.tvManager = null;
    target.ivScan = null;
    target.tvSingleNotice = null;
    target.tvMoreNotice = null;
    target.btnSend = null;
    target.tvFiltr = null;
    target.ivFilter = null;
    target.line2 = null;
    target.tvTimer = null;
    target.edPhone = null;
    target.tvTeamlateName = null;
    target.lineBottom1 = null;
    target.allBox = null;
    target.tvAllSelect = null;
    target.btnDel = null;
    target.lineBottom2 = null;
    target.ivVideo = null;
    target.tvFilter = null;
    target.ivSannerVideo = null;
    target.ivVoice = null;
    target.ivSetting = null;
  }
}
