/*
 * Binds five view fields of PersonalMessageSettingActivity by id, from the window's decor view or
 * a given root, and nulls them on unbind, which may run only once.
 */
package com.renrobex.yunmagpie.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

public class PersonalMessageSettingActivity_ViewBinding implements Unbinder {
  public PersonalMessageSettingActivity target;

  @UiThread
  public PersonalMessageSettingActivity_ViewBinding(PersonalMessageSettingActivity target) {
    // The decor view is searched, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalMessageSettingActivity_ViewBinding(PersonalMessageSettingActivity target,
      View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, quoting the field name.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CrosheTabBarLayout.class);
    target.lineHead = Utils.findRequiredViewAsType(source, R.id.line_head, "field 'lineHead'", LinearLayoutCompat.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", AppCompatImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", AppCompatTextView.class);
    target.lineUpdateNickname = Utils.findRequiredViewAsType(source, R.id.line_update_nickname, "field 'lineUpdateNickname'", LinearLayoutCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalMessageSettingActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no reference to any bound view.
    target.titleBar = null;
    target.lineHead = null;
    target.ivHead = null;
    target.tvNickname = null;
    target.lineUpdateNickname = null;
  }
}
