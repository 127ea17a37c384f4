/*
 * Finds the title bar, notices row, template label and grid by their ids and stores them in the
 * activity's public fields, and unbind clears those fields. The one-argument constructor searches
 * the window's decor view, so the activity's layout has to be set first. A second call to unbind
 * throws because the target is already gone.
 */
package com.renrobex.yunmagpie.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

public class ChooseOnlineRetailersActivity_ViewBinding implements Unbinder {
  public ChooseOnlineRetailersActivity target;

  @UiThread
  public ChooseOnlineRetailersActivity_ViewBinding(ChooseOnlineRetailersActivity target) {
    // Uses the whole window as the search root for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseOnlineRetailersActivity_ViewBinding(ChooseOnlineRetailersActivity target,
      View source) {
    this.target = target;

    target.baseTitleLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'baseTitleLayout'", CrosheTabBarLayout.class);
    target.lineDianshangnotices = Utils.findRequiredViewAsType(source, R.id.line_dianshangnotices, "field 'lineDianshangnotices'", LinearLayout.class);
    target.tvDianshangtemlate = Utils.findRequiredViewAsType(source, R.id.tv_dianshangtemlate, "field 'tvDianshangtemlate'", AppCompatTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseOnlineRetailersActivity target = this.target;
    // Guards against unbinding twice; the target reference is dropped before the view fields are
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTitleLayout = null;
    target.lineDianshangnotices = null;
    target.tvDianshangtemlate = null;
    target.recyclerView = null;
  }
}
