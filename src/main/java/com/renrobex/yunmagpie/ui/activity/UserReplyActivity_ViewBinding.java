/*
 * Attaches the thirteen view fields of UserReplyActivity to views found by id, and detaches them
 * on unbind. The one-argument constructor searches the window's decor view, so the content view
 * must already be set. The two-argument form accepts any root view that holds all thirteen ids.
 * unbind clears the activity reference and then nulls each field, so the activity no longer holds
 * the views and a second unbind throws.
 */
package com.renrobex.yunmagpie.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

public class UserReplyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as already cleared.
   */
  public UserReplyActivity target;

  @UiThread
  public UserReplyActivity_ViewBinding(UserReplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserReplyActivity_ViewBinding(UserReplyActivity target, View source) {
    this.target = target;

    // Every lookup throws if its id is missing under source or the view has another class. The
    // quoted name appears only in that error message.
    target.baseTitleLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'baseTitleLayout'", CrosheTabBarLayout.class);
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", AppCompatTextView.class);
    target.ivOpenFilter = Utils.findRequiredViewAsType(source, R.id.iv_open_filter, "field 'ivOpenFilter'", AppCompatImageView.class);
    target.lineFilter = Utils.findRequiredViewAsType(source, R.id.line_filter, "field 'lineFilter'", LinearLayoutCompat.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    // rel1, line_top and tv_cancel are the same ids that the activity also looks up inside its
    // title layout when it toggles search mode.
    target.rel1 = Utils.findRequiredViewAsType(source, R.id.rel1, "field 'rel1'", RelativeLayout.class);
    target.tvFilter2 = Utils.findRequiredViewAsType(source, R.id.tv_filter2, "field 'tvFilter2'", AppCompatTextView.class);
    target.ivFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'ivFlag'", AppCompatImageView.class);
    target.edSearchKey = Utils.findRequiredViewAsType(source, R.id.ed_search_key, "field 'edSearchKey'", AppCompatEditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", AppCompatTextView.class);
    target.lineTop = Utils.findRequiredViewAsType(source, R.id.line_top, "field 'lineTop'", LinearLayoutCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserReplyActivity target = this.target;
    // Guards against a repeat unbind, which would otherwise find the fields already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTitleLayout = null;
    target.tvFilter = null;
    target.ivOpenFilter = null;
    target.lineFilter = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.drawerLayout = null;
    target.rel1 = null;
    target.tvFilter2 = null;
    target.ivFlag = null;
    target.edSearchKey = null;
    target.tvCancel = null;
    target.lineTop = null;
  }
}
