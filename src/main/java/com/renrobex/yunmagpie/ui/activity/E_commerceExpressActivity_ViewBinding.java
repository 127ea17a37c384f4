/*
 * Connects the activity's ten bound view fields to views in its layout and clears them again. The
 * one-argument constructor uses the window's decor view as the search root and passes it to the
 * two-argument one. After bindings are made, unbind may run only once.
 */
package com.renrobex.yunmagpie.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;
import com.renrobex.yunmagpie.views.SwitchButton;

public class E_commerceExpressActivity_ViewBinding implements Unbinder {
  public E_commerceExpressActivity target;

  @UiThread
  public E_commerceExpressActivity_ViewBinding(E_commerceExpressActivity target) {
    // Binding from the decor view needs the activity's content view already set, or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public E_commerceExpressActivity_ViewBinding(E_commerceExpressActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is absent from source or
    // the view has another type, so a layout change fails at bind time rather than later.
    target.baseTitleLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'baseTitleLayout'", CrosheTabBarLayout.class);
    target.edTemplateName = Utils.findRequiredViewAsType(source, R.id.ed_template_name, "field 'edTemplateName'", AppCompatEditText.class);
    target.tvTemplateNameLength = Utils.findRequiredViewAsType(source, R.id.tv_template_name_length, "field 'tvTemplateNameLength'", AppCompatTextView.class);
    target.tvChooseSign = Utils.findRequiredViewAsType(source, R.id.tv_choose_sign, "field 'tvChooseSign'", AppCompatTextView.class);
    target.switchOpen = Utils.findRequiredViewAsType(source, R.id.switch_open, "field 'switchOpen'", SwitchButton.class);
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", AppCompatEditText.class);
    target.tvTemplateContentLength = Utils.findRequiredViewAsType(source, R.id.tv_template_content_length, "field 'tvTemplateContentLength'", AppCompatTextView.class);
    target.tvTemplateJf = Utils.findRequiredViewAsType(source, R.id.tv_template_jf, "field 'tvTemplateJf'", AppCompatTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    E_commerceExpressActivity target = this.target;
    // Clearing target before the fields makes a second unbind call fail with this exception
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to these views after unbind.
    target.baseTitleLayout = null;
    target.edTemplateName = null;
    target.tvTemplateNameLength = null;
    target.tvChooseSign = null;
    target.switchOpen = null;
    target.edContent = null;
    target.tvTemplateContentLength = null;
    target.tvTemplateJf = null;
    target.recyclerView = null;
    target.btnSubmit = null;
  }
}
