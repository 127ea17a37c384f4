/*
 * Binds a WelfareFragment to its inflated layout. The constructor looks up the title bar and the
 * list by id, stores them on the fragment, and sends clicks on the top icon to a
 * WelfareClickListener. unbind reverses this once and nulls the references it set.
 */
package com.renrobex.yunmagpie.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

import app.ui.filter.callback.WelfareClickListener;

public class WelfareFragment_ViewBinding implements Unbinder {
  public WelfareFragment target;

  public View ivTopView;

  @UiThread
  public WelfareFragment_ViewBinding(final WelfareFragment target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CrosheTabBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_top, "method 'onViewClicked'");
    // Kept so that unbind can detach the click listener later.
    ivTopView = view;
    view.setOnClickListener(new WelfareClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    WelfareFragment target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;

    ivTopView.setOnClickListener(null);
    ivTopView = null;
  }
}
