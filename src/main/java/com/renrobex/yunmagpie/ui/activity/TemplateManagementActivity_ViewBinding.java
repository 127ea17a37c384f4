/*
 * Binds the nine view fields of TemplateManagementActivity to views in its layout, and later
 * releases them. The constructor looks up each view by id under a source view and stores it
 * directly in the activity's public field. unbind drops the activity reference and then nulls
 * every one of those fields. A binder can be unbound only once, so the calls must run as construct
 * first, then a single unbind.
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

public class TemplateManagementActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It stays non-null until unbind, and a null value is
   * how a second unbind is detected.
   */
  public TemplateManagementActivity target;

  @UiThread
  public TemplateManagementActivity_ViewBinding(TemplateManagementActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TemplateManagementActivity_ViewBinding(TemplateManagementActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class.
    // The quoted field name is used only in that error message.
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
    TemplateManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above rejects any later call to unbind.
    this.target = null;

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
