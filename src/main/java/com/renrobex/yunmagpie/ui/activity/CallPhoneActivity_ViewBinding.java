/*
 * ButterKnife view binding for CallPhoneActivity. The constructor finds each view by id under
 * source and assigns it to the matching public field of the activity. findRequiredViewAsType fails
 * when an id is missing or has the wrong type, and the quoted field name is used in that failure
 * message. unbind clears the target and every bound field, so the views can be released, and a
 * second call throws.
 */
package com.renrobex.yunmagpie.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

public class CallPhoneActivity_ViewBinding implements Unbinder {
  public CallPhoneActivity target;

  @UiThread
  public CallPhoneActivity_ViewBinding(CallPhoneActivity target) {
    // Searches from the window's decor view, so the layout must already be set on the activity
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallPhoneActivity_ViewBinding(CallPhoneActivity target, View source) {
    this.target = target;

    target.baseTitleLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'baseTitleLayout'", CrosheTabBarLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", AppCompatTextView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", AppCompatTextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", AppCompatTextView.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", AppCompatTextView.class);
    target.tvFour = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tvFour'", AppCompatTextView.class);
    target.tvFive = Utils.findRequiredViewAsType(source, R.id.tv_five, "field 'tvFive'", AppCompatTextView.class);
    target.tvSix = Utils.findRequiredViewAsType(source, R.id.tv_six, "field 'tvSix'", AppCompatTextView.class);
    target.tvSeven = Utils.findRequiredViewAsType(source, R.id.tv_seven, "field 'tvSeven'", AppCompatTextView.class);
    target.tvEight = Utils.findRequiredViewAsType(source, R.id.tv_eight, "field 'tvEight'", AppCompatTextView.class);
    target.tvNine = Utils.findRequiredViewAsType(source, R.id.tv_nine, "field 'tvNine'", AppCompatTextView.class);
    // The dash key with id tv_ is bound to the field named tv.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv_, "field 'tv'", AppCompatTextView.class);
    target.tvZero = Utils.findRequiredViewAsType(source, R.id.tv_zero, "field 'tvZero'", AppCompatTextView.class);
    target.tvDel = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tvDel'", AppCompatTextView.class);
    target.btnCall = Utils.findRequiredViewAsType(source, R.id.btn_call, "field 'btnCall'", AppCompatButton.class);
    // Bound from the whole layout; the activity looks up the same id again through baseTitleLayout
    // for its click listener.
    target.tvTongxunlu = Utils.findRequiredViewAsType(source, R.id.tv_tongxunlu, "field 'tvTongxunlu'", AppCompatTextView.class);
    target.relSpeek = Utils.findRequiredViewAsType(source, R.id.rel_speek, "field 'relSpeek'", RelativeLayout.class);
    target.ivScannerPhone = Utils.findRequiredViewAsType(source, R.id.iv_scanner_phone, "field 'ivScannerPhone'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallPhoneActivity target = this.target;
    // The target is cleared on the first unbind, so a repeated call fails here instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTitleLayout = null;
    target.tvPhone = null;
    target.tvOne = null;
    target.tvTwo = null;
    target.tvThree = null;
    target.tvFour = null;
    target.tvFive = null;
    target.tvSix = null;
    target.tvSeven = null;
    target.tvEight = null;
    target.tvNine = null;
    target.tv = null;
    target.tvZero = null;
    target.tvDel = null;
    target.btnCall = null;
    target.tvTongxunlu = null;
    target.relSpeek = null;
    target.ivScannerPhone = null;
  }
}
