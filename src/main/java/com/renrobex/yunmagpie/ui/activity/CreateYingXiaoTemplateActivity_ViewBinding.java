/*
 * Finds eleven views in a CreateYingXiaoTemplateActivity's layout by resource id and writes them
 * into the activity's public fields, then nulls them on unbind. The activity must already have its
 * content view set when the constructor runs on the UI thread, and unbind works only once.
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

public class CreateYingXiaoTemplateActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind reads and clears it, which is how a repeated unbind is detected.
   */
  public CreateYingXiaoTemplateActivity target;

  @UiThread
  public CreateYingXiaoTemplateActivity_ViewBinding(CreateYingXiaoTemplateActivity target) {
    // The decor view is the lookup root, so the ids may sit anywhere in the window's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateYingXiaoTemplateActivity_ViewBinding(CreateYingXiaoTemplateActivity target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is absent or the
    // view has another class. The activity's listeners dereference these fields without null
    // checks, so the fields must be bound before initListener runs.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateYingXiaoTemplateActivity target = this.target;
    // A second unbind finds no target and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every bound view so the activity holds no references into its layout; this list
    // must stay in step with the constructor.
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
  }
}
