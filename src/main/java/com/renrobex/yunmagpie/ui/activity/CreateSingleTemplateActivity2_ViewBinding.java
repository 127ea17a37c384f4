/*
 * Binds the twelve @BindView fields of CreateSingleTemplateActivity2 to views found by id under a
 * source view, and clears them again on unbind. It holds the activity in target until unbind nulls
 * it; a second unbind throws.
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

public class CreateSingleTemplateActivity2_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are active; unbind sets it to null to mark them cleared.
   */
  public CreateSingleTemplateActivity2 target;

  @UiThread
  public CreateSingleTemplateActivity2_ViewBinding(CreateSingleTemplateActivity2 target) {
    // Searches the window's decor view, so any view in the activity's hierarchy can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateSingleTemplateActivity2_ViewBinding(CreateSingleTemplateActivity2 target,
      View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType fails when a view with that id is missing or is not of
    // the given class; the quoted field name goes into that error.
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
    CreateSingleTemplateActivity2 target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding stops holding the activity.
    this.target = null;

    // After this, activity code that touches these view fields gets null.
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
