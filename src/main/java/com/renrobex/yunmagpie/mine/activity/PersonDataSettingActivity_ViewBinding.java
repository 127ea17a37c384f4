/*
 * Connects each view field of PersonDataSettingActivity to its view in the layout by resource id,
 * and clears those fields on unbind. The constructor fills the fields; unbind nulls them and may
 * run only once.
 */
package com.renrobex.yunmagpie.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

public class PersonDataSettingActivity_ViewBinding implements Unbinder {
  public PersonDataSettingActivity target;

  @UiThread
  public PersonDataSettingActivity_ViewBinding(PersonDataSettingActivity target) {
    // Uses the window's decor view as the search root, so every id in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonDataSettingActivity_ViewBinding(PersonDataSettingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted field name
    // only appears in that error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CrosheTabBarLayout.class);
    target.btnUnlogin = Utils.findRequiredViewAsType(source, R.id.btn_unlogin, "field 'btnUnlogin'", AppCompatButton.class);
    target.tvPersonData = Utils.findRequiredViewAsType(source, R.id.tv_person_data, "field 'tvPersonData'", AppCompatTextView.class);
    target.tvUpdatePwd = Utils.findRequiredViewAsType(source, R.id.tv_update_pwd, "field 'tvUpdatePwd'", AppCompatTextView.class);
    target.tvSetting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tvSetting'", AppCompatTextView.class);
    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tvUpdate'", AppCompatTextView.class);
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", AppCompatTextView.class);
    target.lineUpdate = Utils.findRequiredViewAsType(source, R.id.line_update, "field 'lineUpdate'", LinearLayoutCompat.class);
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'tvAbout'", AppCompatTextView.class);
    target.tvZxzh = Utils.findRequiredViewAsType(source, R.id.tv_zxzh, "field 'tvZxzh'", AppCompatTextView.class);
    target.tvBindInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_bind_invite_code, "field 'tvBindInviteCode'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonDataSettingActivity target = this.target;
    // A second unbind finds target already null and throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so the binding itself no longer points at the activity.
    this.target = null;

    // Nulling each field keeps the activity from holding on to the views after unbinding.
    target.titleBar = null;
    target.btnUnlogin = null;
    target.tvPersonData = null;
    target.tvUpdatePwd = null;
    target.tvSetting = null;
    target.tvUpdate = null;
    target.tvVersionName = null;
    target.lineUpdate = null;
    target.tvAbout = null;
    target.tvZxzh = null;
    target.tvBindInviteCode = null;
  }
}
