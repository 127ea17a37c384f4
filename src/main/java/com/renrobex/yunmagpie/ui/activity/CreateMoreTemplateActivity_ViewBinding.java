/*
 * Implements the view binding for CreateMoreTemplateActivity. The constructor looks up each
 * required view by id in the source view and writes it into the activity's matching public field.
 * unbind clears those fields again. The one-argument constructor uses the window's decor view as
 * the source, so the layout must already be set. findRequiredViewAsType throws if an id is missing
 * or the view is of another type, naming the field in the message. Each field assigned here needs
 * a matching null in unbind, or the activity keeps a reference to that view.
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

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;
import com.renrobex.yunmagpie.views.SwitchButton;

public class CreateMoreTemplateActivity_ViewBinding implements Unbinder {
    public CreateMoreTemplateActivity target;

    @UiThread
    public CreateMoreTemplateActivity_ViewBinding(CreateMoreTemplateActivity target) {
        // Binds against the whole window hierarchy, so it must run after the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateMoreTemplateActivity_ViewBinding(CreateMoreTemplateActivity target, View source) {
        this.target = target;

        // The string names the field in the error that is raised when the view is missing or has
        // the wrong type.
        target.baseTitleLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'baseTitleLayout'", CrosheTabBarLayout.class);
        target.edTemplateName = Utils.findRequiredViewAsType(source, R.id.ed_template_name, "field 'edTemplateName'", AppCompatEditText.class);
        target.tvChooseSign = Utils.findRequiredViewAsType(source, R.id.tv_choose_sign, "field 'tvChooseSign'", AppCompatTextView.class);
        target.switchOpen = Utils.findRequiredViewAsType(source, R.id.switch_open, "field 'switchOpen'", SwitchButton.class);
        target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", AppCompatEditText.class);
        target.tvChooseCode = Utils.findRequiredViewAsType(source, R.id.tv_choose_code, "field 'tvChooseCode'", AppCompatTextView.class);
        target.tvTeamplateLength = Utils.findRequiredViewAsType(source, R.id.tv_template_name_length, "field 'tvTeamplateLength'", AppCompatTextView.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", AppCompatButton.class);
        target.tvTemplateContentLength = Utils.findRequiredViewAsType(source, R.id.tv_template_content_length, "field 'tvTemplateContentLength'", AppCompatTextView.class);
        target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", LinearLayoutCompat.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvJifei = Utils.findRequiredViewAsType(source, R.id.tv_jifei, "field 'tvJifei'", AppCompatTextView.class);
        target.lookAnli = Utils.findRequiredViewAsType(source, R.id.look_anli, "field 'lookAnli'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateMoreTemplateActivity target = this.target;
        // The target reference is cleared on the first call, so a second unbind throws instead of
        // silently doing nothing.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before the fields are cleared, marking this binding as used up.
        this.target = null;

        target.baseTitleLayout = null;
        target.edTemplateName = null;
        target.tvChooseSign = null;
        target.switchOpen = null;
        target.edContent = null;
        target.tvChooseCode = null;
        target.tvTeamplateLength = null;
        target.btnSubmit = null;
        target.tvTemplateContentLength = null;
        target.line = null;
        target.recyclerView = null;
        target.tvJifei = null;
        target.lookAnli = null;
    }
}
