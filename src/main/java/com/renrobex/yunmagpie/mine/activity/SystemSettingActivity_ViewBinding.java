/*
 * Binds SystemSettingActivity's five views. The constructors look up each required view by id in a
 * source view and store it in the activity's public fields, and unbind sets them back to null.
 */
package com.renrobex.yunmagpie.mine.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;
import com.renrobex.yunmagpie.views.SwitchButton;

public class SystemSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the views are bound; unbind sets it to null first, and that marks the bindings
   * as cleared.
   */
  public SystemSettingActivity target;

  @UiThread
  public SystemSettingActivity_ViewBinding(SystemSettingActivity target) {
    // With no source given, lookups run over the activity window's decor view, so the activity's
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemSettingActivity_ViewBinding(SystemSettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not of the given class. The
    // quoted field name is used in that error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CrosheTabBarLayout.class);
    target.activitySettingSbVoice = Utils.findRequiredViewAsType(source, R.id.activity_setting_sb_voice, "field 'activitySettingSbVoice'", SwitchButton.class);
    target.activitySettingRlVoice = Utils.findRequiredViewAsType(source, R.id.activity_setting_rl_voice, "field 'activitySettingRlVoice'", RelativeLayout.class);
    target.activitySettingNewOld = Utils.findRequiredViewAsType(source, R.id.activity_setting_new_old, "field 'activitySettingNewOld'", SwitchButton.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemSettingActivity target = this.target;
    // A second unbind call throws here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call reaches the check above and
    // throws.
    this.target = null;

    // Dropping these references stops the activity from holding its views after unbind.
    target.titleBar = null;
    target.activitySettingSbVoice = null;
    target.activitySettingRlVoice = null;
    target.activitySettingNewOld = null;
    target.recyclerView = null;
  }
}
