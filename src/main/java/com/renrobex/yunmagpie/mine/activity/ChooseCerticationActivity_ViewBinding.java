/*
 * Binds the three views of the verification choice screen to the activity's public fields by id,
 * and clears them again on unbind. Each lookup is required, so a layout that lacks one of the ids,
 * or holds a view of another type, fails at bind time with an error naming the field. unbind can
 * run only once, because it clears its target reference and a second call throws.
 */
package com.renrobex.yunmagpie.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

public class ChooseCerticationActivity_ViewBinding implements Unbinder {
  public ChooseCerticationActivity target;

  @UiThread
  public ChooseCerticationActivity_ViewBinding(ChooseCerticationActivity target) {
    // Searches from the window's decor view, so the content layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCerticationActivity_ViewBinding(ChooseCerticationActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CrosheTabBarLayout.class);
    target.tvPersonalAuth = Utils.findRequiredViewAsType(source, R.id.tv_personal_auth, "field 'tvPersonalAuth'", AppCompatTextView.class);
    target.tvEnterpriseAuth = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_auth, "field 'tvEnterpriseAuth'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCerticationActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before clearing the fields makes any later unbind call fail fast.
    this.target = null;

    target.titleBar = null;
    target.tvPersonalAuth = null;
    target.tvEnterpriseAuth = null;
  }
}
