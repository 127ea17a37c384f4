/*
 * Binds the activity's annotated view fields. The constructor looks up each view by its id under a
 * root view and assigns it to the matching field, and unbind sets each of those fields back to
 * null. Because the lookups happen at once, the binding must be created after the activity's
 * layout is in place.
 */
package com.renrobex.yunmagpie.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

public class DraftTimingActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which marks the binding as cleared.
   */
  public DraftTimingActivity target;

  @UiThread
  public DraftTimingActivity_ViewBinding(DraftTimingActivity target) {
    // With no explicit root, the window's decor view is searched, and it contains the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DraftTimingActivity_ViewBinding(DraftTimingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type. The quoted
    // field name appears in that error message.
    target.baseTitleLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'baseTitleLayout'", CrosheTabBarLayout.class);
    target.edSunAccount = Utils.findRequiredViewAsType(source, R.id.ed_sun_account, "field 'edSunAccount'", AppCompatEditText.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", AppCompatButton.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvCaogao = Utils.findRequiredViewAsType(source, R.id.tv_caogao, "field 'tvCaogao'", AppCompatTextView.class);
    target.tvDingshi = Utils.findRequiredViewAsType(source, R.id.tv_dingshi, "field 'tvDingshi'", AppCompatTextView.class);
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", AppCompatTextView.class);
    target.btnReset = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'btnReset'", AppCompatButton.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", AppCompatButton.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.baseTitleLayout2 = Utils.findRequiredViewAsType(source, R.id.base_title_layout2, "field 'baseTitleLayout2'", CrosheTabBarLayout.class);
    target.acountRecyclerview = Utils.findRequiredViewAsType(source, R.id.acount_recyclerview, "field 'acountRecyclerview'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DraftTimingActivity target = this.target;
    // A second unbind throws, because the first call clears target on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be collected once the activity is gone, even if
    // this binder is still referenced.
    target.baseTitleLayout = null;
    target.edSunAccount = null;
    target.btnSearch = null;
    target.recyclerView = null;
    target.tvCaogao = null;
    target.tvDingshi = null;
    target.tvFilter = null;
    target.btnReset = null;
    target.btnSure = null;
    target.drawerLayout = null;
    target.baseTitleLayout2 = null;
    target.acountRecyclerview = null;
    target.smartRefreshLayout = null;
  }
}
