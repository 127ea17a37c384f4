/*
 * Binds UseHelpFragment's three layout views onto its public fields in the constructor and nulls
 * them in unbind(), which succeeds once; the source view must contain all three ids.
 */
package com.renrobex.yunmagpie.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.biandanquan.segmentview.SegmentedControlView;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

public class UseHelpFragment_ViewBinding implements Unbinder {
  public UseHelpFragment target;

  @UiThread
  public UseHelpFragment_ViewBinding(UseHelpFragment target, View source) {
    this.target = target;

    // The field named layout takes the FrameLayout with id webView; the X5WebView itself is
    // created in code and added to it.
    target.layout = Utils.findRequiredViewAsType(source, R.id.webView, "field 'layout'", FrameLayout.class);
    target.baseTitleLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'baseTitleLayout'", CrosheTabBarLayout.class);
    target.segmentUsehelp = Utils.findRequiredViewAsType(source, R.id.segment_usehelp, "field 'segmentUsehelp'", SegmentedControlView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UseHelpFragment target = this.target;
    // A repeated unbind() throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.baseTitleLayout = null;
    target.segmentUsehelp = null;
  }
}
