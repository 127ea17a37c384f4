/*
 * Looks up each view of the SMS editing screen by resource id and stores it in the matching public
 * field of EditOnlineRetailersSMSActivity, then sets those fields back to null in unbind. The
 * one-argument constructor searches from the window's decor view, so the activity's layout must
 * already be set when it runs. The two-argument constructor can search under any root view.
 * findRequiredViewAsType throws, naming the field, when an id is absent or the view is not of the
 * requested class. A binding can be unbound once; a second call throws.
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

public class EditOnlineRetailersSMSActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the binding as cleared, which is the
   * state unbind tests for.
   */
  public EditOnlineRetailersSMSActivity target;

  @UiThread
  public EditOnlineRetailersSMSActivity_ViewBinding(EditOnlineRetailersSMSActivity target) {
    // The decor view is the root of the whole window, so every id in the layout given to
    // setContentView can be reached from it; calling this before a layout is set makes the first
    // lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditOnlineRetailersSMSActivity_ViewBinding(EditOnlineRetailersSMSActivity target,
      View source) {
    // Kept before the lookups, so unbind can later find the activity whose fields it must clear.
    this.target = target;

    // The lookups do not depend on each other, so their order does not matter; each one must
    // succeed, or the constructor stops at the first failure.
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", AppCompatTextView.class);
    target.baseTitleLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'baseTitleLayout'", CrosheTabBarLayout.class);
    target.tvFiltr = Utils.findRequiredViewAsType(source, R.id.tv_filtr, "field 'tvFiltr'", AppCompatTextView.class);
    target.ivFilter = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'ivFilter'", AppCompatImageView.class);
    target.ivVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoice'", AppCompatImageView.class);
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", AppCompatImageView.class);
    target.tvManager = Utils.findRequiredViewAsType(source, R.id.tv_manager, "field 'tvManager'", AppCompatButton.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvChooseTemplate = Utils.findRequiredViewAsType(source, R.id.tv_choose_template, "field 'tvChooseTemplate'", AppCompatTextView.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", AppCompatButton.class);
    target.tvChooseShelfNumber = Utils.findRequiredViewAsType(source, R.id.tv_choose_shelf_number, "field 'tvChooseShelfNumber'", AppCompatTextView.class);
    target.edGoodsNum = Utils.findRequiredViewAsType(source, R.id.ed_goods_num, "field 'edGoodsNum'", AppCompatEditText.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", AppCompatEditText.class);
    // The field name and the layout id differ here (tvBCode against tv_bh_model), so renaming the
    // id in the layout means changing this line, not a line named after the field.
    target.tvBCode = Utils.findRequiredViewAsType(source, R.id.tv_bh_model, "field 'tvBCode'", AppCompatTextView.class);
    target.tvTemplateName = Utils.findRequiredViewAsType(source, R.id.tv_template_name, "field 'tvTemplateName'", AppCompatTextView.class);
    // Bound as AppCompatTextView, so the layout view for edit_tz_object must be that class or a
    // subclass of it, or the cast check throws.
    target.editTzObject = Utils.findRequiredViewAsType(source, R.id.edit_tz_object, "field 'editTzObject'", AppCompatTextView.class);
    target.lineBottom1 = Utils.findRequiredViewAsType(source, R.id.line_bottom_1, "field 'lineBottom1'", LinearLayoutCompat.class);
    target.allBox = Utils.findRequiredViewAsType(source, R.id.all_box, "field 'allBox'", AppCompatCheckBox.class);
    target.tvAllSelect = Utils.findRequiredViewAsType(source, R.id.tv_all_select, "field 'tvAllSelect'", AppCompatTextView.class);
    target.btnDel = Utils.findRequiredViewAsType(source, R.id.btn_del, "field 'btnDel'", AppCompatButton.class);
    target.lineBottom2 = Utils.findRequiredViewAsType(source, R.id.line_bottom_2, "field 'lineBottom2'", LinearLayoutCompat.class);
    target.lineFilter = Utils.findRequiredViewAsType(source, R.id.line_filter, "field 'lineFilter'", LinearLayoutCompat.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditOnlineRetailersSMSActivity target = this.target;
    // Guards against a second unbind; the reference is read into a local first so the fields can
    // still be cleared after this.target is set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call fails at the check above.
    this.target = null;

    // Once these are null, the activity no longer holds its views, and activity code that reads
    // any of these fields after unbind gets a NullPointerException.
    target.tvTimer = null;
    target.baseTitleLayout = null;
    target.tvFiltr = null;
    target.ivFilter = null;
    target.ivVoice = null;
    target.ivScan = null;
    target.tvManager = null;
    target.recyclerView = null;
    target.tvChooseTemplate = null;
    target.btnSend = null;
    target.tvChooseShelfNumber = null;
    target.edGoodsNum = null;
    target.edPhone = null;
    target.tvBCode = null;
    target.tvTemplateName = null;
    target.editTzObject = null;
    target.lineBottom1 = null;
    target.allBox = null;
    target.tvAllSelect = null;
    target.btnDel = null;
    target.lineBottom2 = null;
    target.lineFilter = null;
    target.ivSetting = null;
  }
}
