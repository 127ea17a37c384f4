/*
 * Fills the activity's annotated view fields by looking up each id under a root view, and empties
 * those fields again on unbind. The one-argument constructor uses the activity window's decor view
 * as that root. findRequiredViewAsType fails when an id is missing or its view has a different
 * type. unbind works once per binding, and a second call throws IllegalStateException.
 */
package com.renrobex.yunmagpie.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

public class YingXiaoTemplateManagementActivity_ViewBinding implements Unbinder {
  public YingXiaoTemplateManagementActivity target;

  @UiThread
  public YingXiaoTemplateManagementActivity_ViewBinding(YingXiaoTemplateManagementActivity target) {
    // The decor view spans the whole window, so this constructor can only find the ids after the
    // activity's layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YingXiaoTemplateManagementActivity_ViewBinding(YingXiaoTemplateManagementActivity target,
      View source) {
    this.target = target;

    // Each assignment writes the field directly, so these fields need at least package access.
    // frameLayout is not among them.
    target.baseTitleLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'baseTitleLayout'", CrosheTabBarLayout.class);
    target.edTemplateName = Utils.findRequiredViewAsType(source, R.id.ed_template_name, "field 'edTemplateName'", AppCompatEditText.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", AppCompatButton.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.btnCreateTemplate = Utils.findRequiredViewAsType(source, R.id.btn_create_template, "field 'btnCreateTemplate'", AppCompatButton.class);
    target.tvSingle = Utils.findRequiredViewAsType(source, R.id.tv_single, "field 'tvSingle'", AppCompatTextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", AppCompatTextView.class);
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", LinearLayoutCompat.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YingXiaoTemplateManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind hit the null check above.
    this.target = null;

    // Dropping every view reference keeps the activity from holding onto a discarded layout.
    target.baseTitleLayout = null;
    target.edTemplateName = null;
    target.btnSearch = null;
    target.recyclerView = null;
    target.btnCreateTemplate = null;
    target.tvSingle = null;
    target.tvMore = null;
    target.line1 = null;
    target.smartRefreshLayout = null;
  }
}
