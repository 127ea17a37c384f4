/*
 * Binds the corporate form's fifteen views to the activity's public fields by id, and nulls all of
 * them on unbind. Each lookup uses findRequiredViewAsType, which fails at bind time, naming the
 * field in the quoted text, if the id is missing or the view has another type. The set of fields
 * bound here must match the activity's BindView fields one for one. unbind can run only once,
 * because it clears its own target reference first.
 */
package com.renrobex.yunmagpie.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

public class CorporateCertificationActivity_ViewBinding implements Unbinder {
  public CorporateCertificationActivity target;

  @UiThread
  public CorporateCertificationActivity_ViewBinding(CorporateCertificationActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CorporateCertificationActivity_ViewBinding(CorporateCertificationActivity target,
      View source) {
    // The target is kept only so that unbind can clear its fields later.
    this.target = target;

    // Each line pairs a layout id with a field. Adding a view to the activity needs a matching
    // line here and in unbind.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CrosheTabBarLayout.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", AppCompatButton.class);
    target.edRealName = Utils.findRequiredViewAsType(source, R.id.ed_real_name, "field 'edRealName'", AppCompatEditText.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", AppCompatEditText.class);
    target.edGsAddress = Utils.findRequiredViewAsType(source, R.id.ed_gs_address, "field 'edGsAddress'", AppCompatEditText.class);
    target.tvZz = Utils.findRequiredViewAsType(source, R.id.tv_zz, "field 'tvZz'", AppCompatTextView.class);
    target.ivZz = Utils.findRequiredViewAsType(source, R.id.iv_zz, "field 'ivZz'", AppCompatImageView.class);
    target.lineZz = Utils.findRequiredViewAsType(source, R.id.line_zz, "field 'lineZz'", LinearLayoutCompat.class);
    target.tvFailReason = Utils.findRequiredViewAsType(source, R.id.tv_fail_reason, "field 'tvFailReason'", AppCompatTextView.class);
    target.edQyName = Utils.findRequiredViewAsType(source, R.id.ed_qy_name, "field 'edQyName'", AppCompatEditText.class);
    target.edQySxname = Utils.findRequiredViewAsType(source, R.id.ed_qy_sxname, "field 'edQySxname'", AppCompatEditText.class);
    target.edShxyCode = Utils.findRequiredViewAsType(source, R.id.ed_shxy_code, "field 'edShxyCode'", AppCompatEditText.class);
    target.llZzSample = Utils.findRequiredViewAsType(source, R.id.ll_zz_sample, "field 'llZzSample'", LinearLayoutCompat.class);
    target.rlSample = Utils.findRequiredViewAsType(source, R.id.rl_sample, "field 'rlSample'", RelativeLayout.class);
    target.ivSamplePhoto = Utils.findRequiredViewAsType(source, R.id.iv_sample_photo, "field 'ivSamplePhoto'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CorporateCertificationActivity target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated call fails fast.
    this.target = null;

    // Every bound field is set back to null so the activity no longer refers to the released
    // views.
    target.titleBar = null;
    target.btnSure = null;
    target.edRealName = null;
    target.edPhone = null;
    target.edGsAddress = null;
    target.tvZz = null;
    target.ivZz = null;
    target.lineZz = null;
    target.tvFailReason = null;
    target.edQyName = null;
    target.edQySxname = null;
    target.edShxyCode = null;
    target.llZzSample = null;
    target.rlSample = null;
    target.ivSamplePhoto = null;
  }
}
