/*
 * Fills ten view fields of PersonalCertificationActivity, two edit texts and two text views among
 * them, from ids under a root view, and nulls them again on unbind. Construction must come after
 * the layout is in place, and unbind may be called only once.
 */
package com.renrobex.yunmagpie.mine.activity;

import android.view.View;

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

public class PersonalCertificationActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind so that a repeated call can be detected.
   */
  public PersonalCertificationActivity target;

  @UiThread
  public PersonalCertificationActivity_ViewBinding(PersonalCertificationActivity target) {
    // The decor view is the search root, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalCertificationActivity_ViewBinding(PersonalCertificationActivity target,
      View source) {
    this.target = target;

    // Each id must exist in the layout with a view of the listed class; otherwise the lookup
    // throws, quoting the field name in its message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CrosheTabBarLayout.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", AppCompatButton.class);
    target.ivIdNum = Utils.findRequiredViewAsType(source, R.id.iv_id_num, "field 'ivIdNum'", AppCompatImageView.class);
    target.ivIdBack = Utils.findRequiredViewAsType(source, R.id.iv_id_back, "field 'ivIdBack'", AppCompatImageView.class);
    // lineIdNumber and lineIdBack are bound as LinearLayoutCompat, so the layout views must be
    // that class or a subclass of it.
    target.lineIdNumber = Utils.findRequiredViewAsType(source, R.id.line_id_number, "field 'lineIdNumber'", LinearLayoutCompat.class);
    target.lineIdBack = Utils.findRequiredViewAsType(source, R.id.line_id_back, "field 'lineIdBack'", LinearLayoutCompat.class);
    target.tvIdNumber = Utils.findRequiredViewAsType(source, R.id.tv_id_number, "field 'tvIdNumber'", AppCompatTextView.class);
    target.tvIdBack = Utils.findRequiredViewAsType(source, R.id.tv_id_back, "field 'tvIdBack'", AppCompatTextView.class);
    target.edRealName = Utils.findRequiredViewAsType(source, R.id.ed_real_name, "field 'edRealName'", AppCompatEditText.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", AppCompatEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalCertificationActivity target = this.target;
    // Throws on a second call, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every bound field is null, so the activity must stop using its views once unbind
    // runs.
    target.titleBar = null;
    target.btnSure = null;
    target.ivIdNum = null;
    target.ivIdBack = null;
    target.lineIdNumber = null;
    target.lineIdBack = null;
    target.tvIdNumber = null;
    target.tvIdBack = null;
    target.edRealName = null;
    target.edPhone = null;
  }
}
