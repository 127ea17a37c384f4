/*
 * Binds the views of a HomeFragment's layout to its fields and wires the close button for a
 * ButterKnife Unbinder. The constructor resolves every view from the given root view and assigns
 * it to the fragment. It then attaches a HomeViewClickListener that holds both this binding and
 * the fragment. unbind reverses the work: it nulls every field, detaches the click listener, and
 * drops the fragment reference. After that, a second unbind call throws.
 */
package com.renrobex.yunmagpie.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

import app.ui.filter.callback.HomeViewClickListener;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; that null is what marks the bindings as already cleared.
   */
  public HomeFragment target;

  /**
   * Kept so unbind can remove its click listener; the fragment has no field for this view.
   */
  public View viewBtnClose;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // requested class, so every field here is non-null once construction finishes.
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    target.crosheTabBar = Utils.findRequiredViewAsType(source, R.id.crosheTabBar, "field 'crosheTabBar'", CrosheTabBarLayout.class);
    target.tvSendNum = Utils.findRequiredViewAsType(source, R.id.tv_sendNum, "field 'tvSendNum'", TextView.class);
    target.fragmentWorkLlSendNum = Utils.findRequiredViewAsType(source, R.id.fragment_work_ll_sendNum, "field 'fragmentWorkLlSendNum'", LinearLayout.class);
    target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tvSuccess'", TextView.class);
    target.fragmentWorkLlSuccess = Utils.findRequiredViewAsType(source, R.id.fragment_work_ll_success, "field 'fragmentWorkLlSuccess'", LinearLayout.class);
    target.tvFail = Utils.findRequiredViewAsType(source, R.id.tv_fail, "field 'tvFail'", TextView.class);
    target.fragmentWorkLlFail = Utils.findRequiredViewAsType(source, R.id.fragment_work_ll_fail, "field 'fragmentWorkLlFail'", LinearLayout.class);
    target.tvWorkReply = Utils.findRequiredViewAsType(source, R.id.tv_work_reply, "field 'tvWorkReply'", TextView.class);
    target.fragmentWorkLlReply = Utils.findRequiredViewAsType(source, R.id.fragment_work_ll_reply, "field 'fragmentWorkLlReply'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ivHomeTop = Utils.findRequiredViewAsType(source, R.id.iv_home_top, "field 'ivHomeTop'", AppCompatImageView.class);
    target.ivHomeBottom = Utils.findRequiredViewAsType(source, R.id.iv_home_bottom, "field 'ivHomeBottom'", AppCompatImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.lineSendNumBg = Utils.findRequiredViewAsType(source, R.id.line_send_num_bg, "field 'lineSendNumBg'", LinearLayout.class);
    target.llWelfareFloat = Utils.findRequiredViewAsType(source, R.id.ll_welfare_float, "field 'llWelfareFloat'", LinearLayout.class);
    // The close button is looked up as a plain View because only its click listener is needed.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
    viewBtnClose = view;
    view.setOnClickListener(new HomeViewClickListener(this,target));
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Guards against a second unbind; the reference is cleared before the fields, so a repeated
    // call fails here instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSearch = null;
    target.crosheTabBar = null;
    target.tvSendNum = null;
    target.fragmentWorkLlSendNum = null;
    target.tvSuccess = null;
    target.fragmentWorkLlSuccess = null;
    target.tvFail = null;
    target.fragmentWorkLlFail = null;
    target.tvWorkReply = null;
    target.fragmentWorkLlReply = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.ivHomeTop = null;
    target.ivHomeBottom = null;
    target.scrollView = null;
    target.lineSendNumBg = null;
    target.llWelfareFloat = null;

    // Detaching the listener releases its hold on this binding and the fragment while the view may
    // still exist.
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
  }
}
