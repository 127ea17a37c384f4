/*
 * Looks up twelve views in a CreateSingleTemplateActivity's layout by resource id and stores them
 * in the activity's fields, then clears those fields again on unbind. The constructor must run on
 * the UI thread after the content view is set. unbind can be called only once: a second call finds
 * the target already cleared and throws.
 */
package com.renrobex.yunmagpie.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;
import com.renrobex.yunmagpie.views.SwitchButton;

public class CreateSingleTemplateActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind so that the same activity's fields can be nulled later; a null value
   * afterwards marks the binding as released.
   */
  public CreateSingleTemplateActivity target;

  @UiThread
  public CreateSingleTemplateActivity_ViewBinding(CreateSingleTemplateActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's content by the time this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateSingleTemplateActivity_ViewBinding(CreateSingleTemplateActivity target, View source) {
    this.target = target;

    // ButterKnife's lookup throws an IllegalStateException naming the quoted field when the id is
    // missing or the view is not of the given class. A layout change that drops or retypes a view
    // therefore fails here, not later through a null field.
    target.baseTitleLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'baseTitleLayout'", CrosheTabBarLayout.class);
    target.edTemplateName = Utils.findRequiredViewAsType(source, R.id.ed_template_name, "field 'edTemplateName'", AppCompatEditText.class);
    target.tvChooseSign = Utils.findRequiredViewAsType(source, R.id.tv_choose_sign, "field 'tvChooseSign'", AppCompatTextView.class);
    target.switchOpen = Utils.findRequiredViewAsType(source, R.id.switch_open, "field 'switchOpen'", SwitchButton.class);
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", AppCompatEditText.class);
    target.tvChooseCode = Utils.findRequiredViewAsType(source, R.id.tv_choose_code, "field 'tvChooseCode'", AppCompatTextView.class);
    target.tvTeamplateLength = Utils.findRequiredViewAsType(source, R.id.tv_template_name_length, "field 'tvTeamplateLength'", AppCompatTextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", AppCompatButton.class);
    target.tvTemplateContentLength = Utils.findRequiredViewAsType(source, R.id.tv_template_content_length, "field 'tvTemplateContentLength'", AppCompatTextView.class);
    target.tvTemplateJf = Utils.findRequiredViewAsType(source, R.id.tv_template_jf, "field 'tvTemplateJf'", AppCompatTextView.class);
    target.tvIsUse = Utils.findRequiredViewAsType(source, R.id.tv_is_use, "field 'tvIsUse'", AppCompatTextView.class);
    target.tvLookAnli = Utils.findRequiredViewAsType(source, R.id.tv_look_anli, "field 'tvLookAnli'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateSingleTemplateActivity target = this.target;
    // Guards against a double unbind; the target is read into a local first so the field can be
    // cleared before the view fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field lets the activity drop its references into the view tree; any field
    // added to the constructor needs a matching line here.
    target.baseTitleLayout = null;
    target.edTemplateName = null;
    target.tvChooseSign = null;
    target.switchOpen = null;
    target.edContent = null;
    target.tvChooseCode = null;
    target.tvTeamplateLength = null;
    target.btnSubmit = null;
    target.tvTemplateContentLength = null;
    target.tvTemplateJf = null;
    target.tvIsUse = null;
    target.tvLookAnli = null;
  }
}
