/*
 * Wires PersonalCertificationActivity2's nine view fields to views found by id and clears them
 * again on unbind. The one-argument constructor searches the window's decor view and the
 * two-argument one a given root. unbind may run only once per instance.
 */
package com.renrobex.yunmagpie.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;
import com.renrobex.yunmagpie.views.RoundLinearLayout;

public class PersonalCertificationActivity2_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  public PersonalCertificationActivity2 target;

  @UiThread
  public PersonalCertificationActivity2_ViewBinding(PersonalCertificationActivity2 target) {
    // Uses the whole window as the search root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalCertificationActivity2_ViewBinding(PersonalCertificationActivity2 target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another class, so layout and field types must stay in step.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CrosheTabBarLayout.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", AppCompatButton.class);
    target.lineIdNum = Utils.findRequiredViewAsType(source, R.id.line_id_num, "field 'lineIdNum'", RoundLinearLayout.class);
    target.ivIdBack = Utils.findRequiredViewAsType(source, R.id.iv_id_back, "field 'ivIdBack'", AppCompatImageView.class);
    target.lineIdBack = Utils.findRequiredViewAsType(source, R.id.line_id_back, "field 'lineIdBack'", RoundLinearLayout.class);
    target.ivScId = Utils.findRequiredViewAsType(source, R.id.iv_sc_id, "field 'ivScId'", AppCompatImageView.class);
    target.lineScId = Utils.findRequiredViewAsType(source, R.id.line_sc_id, "field 'lineScId'", LinearLayoutCompat.class);
    target.ivIdNum = Utils.findRequiredViewAsType(source, R.id.iv_id_num, "field 'ivIdNum'", AppCompatImageView.class);
    target.tvFailReason = Utils.findRequiredViewAsType(source, R.id.tv_fail_reason, "field 'tvFailReason'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalCertificationActivity2 target = this.target;
    // A second call throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so they must not be used
    // after this.
    target.titleBar = null;
    target.btnSure = null;
    target.lineIdNum = null;
    target.ivIdBack = null;
    target.lineIdBack = null;
    target.ivScId = null;
    target.lineScId = null;
    target.ivIdNum = null;
    target.tvFailReason = null;
  }
}
