/*
 * Connects the template management screen's fields to the views in its layout and releases them
 * again. Either constructor searches a root view for each resource id and stores the view in the
 * matching field of the target activity. unbind checks that the binding is still live, drops the
 * target and nulls every field the constructor set, so it may run only once, after construction.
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

public class OnlineRetailersTemplateManagementActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; a null value means the bindings have been cleared.
   */
  public OnlineRetailersTemplateManagementActivity target;

  @UiThread
  public OnlineRetailersTemplateManagementActivity_ViewBinding(
      OnlineRetailersTemplateManagementActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineRetailersTemplateManagementActivity_ViewBinding(
      OnlineRetailersTemplateManagementActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is not found under source or the view is not
    // of the given class, so the layout and these fields must stay in step.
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
    OnlineRetailersTemplateManagementActivity target = this.target;
    // A second call to unbind finds a null target here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call hits the check above.
    this.target = null;

    // Nulls the same nine fields the constructor set; a field added there needs a matching line
    // here.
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
