/*
 * Fills BatchFragment's annotated view fields from a root view supplied by the caller, and empties
 * those fields again on unbind. Every lookup uses findRequiredViewAsType, which fails when an id
 * is absent or its view has a different type. There is no one-argument constructor, so the
 * fragment's inflated view must be passed in as the root.
 */
package com.renrobex.yunmagpie.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renrobex.yunmagpie.R;

public class BatchFragment_ViewBinding implements Unbinder {
  public BatchFragment target;

  @UiThread
  public BatchFragment_ViewBinding(BatchFragment target, View source) {
    this.target = target;

    // The ids are searched only under source, so every one of them must exist in the fragment's
    // layout or binding fails here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivOpenFilter = Utils.findRequiredViewAsType(source, R.id.iv_open_filter, "field 'ivOpenFilter'", AppCompatImageView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", AppCompatTextView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", AppCompatImageView.class);
    target.relNotate = Utils.findRequiredViewAsType(source, R.id.rel_notate, "field 'relNotate'", RelativeLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.lineFilter = Utils.findRequiredViewAsType(source, R.id.line_filter, "field 'lineFilter'", LinearLayoutCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BatchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw IllegalStateException at the check
    // above.
    this.target = null;

    // Nulling each field lets the discarded views be released while the fragment object lives on.
    target.recyclerView = null;
    target.ivOpenFilter = null;
    target.drawerLayout = null;
    target.tvFilter = null;
    target.logo = null;
    target.relNotate = null;
    target.smartRefreshLayout = null;
    target.lineFilter = null;
  }
}
