/*
 * Binds the twelve views of the template editing layout into the public fields of
 * EditMoreTemplateActivity and clears them again. The constructor resolves each resource ID inside
 * a source view, casts the view to the class given, and assigns it to the matching field. unbind
 * nulls those fields and the stored activity. The fields are valid only between the two calls, and
 * a second unbind throws.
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

public class EditMoreTemplateActivity_ViewBinding implements Unbinder {
    public EditMoreTemplateActivity activity;

    @UiThread
    public EditMoreTemplateActivity_ViewBinding(EditMoreTemplateActivity activity) {
        // Searches the activity's decor view, so the layout must be set before the binding is
        // created.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public EditMoreTemplateActivity_ViewBinding(EditMoreTemplateActivity activity, View source) {
        this.activity = activity;
        // A missing ID or a view of another class throws an exception naming the field.
        // Assignments before the failure stay in place.
        activity.baseTitleLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'baseTitleLayout'", CrosheTabBarLayout.class);
        activity.edTemplateName = Utils.findRequiredViewAsType(source, R.id.ed_template_name, "field 'edTemplateName'", AppCompatEditText.class);
        activity.tvChooseSign = Utils.findRequiredViewAsType(source, R.id.tv_choose_sign, "field 'tvChooseSign'", AppCompatTextView.class);
        // switchOpen is cast to the custom SwitchButton class; the view under switch_open in the
        // layout must be of that class.
        activity.switchOpen = Utils.findRequiredViewAsType(source, R.id.switch_open, "field 'switchOpen'", SwitchButton.class);
        activity.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", AppCompatEditText.class);
        activity.tvChooseCode = Utils.findRequiredViewAsType(source, R.id.tv_choose_code, "field 'tvChooseCode'", AppCompatTextView.class);
        activity.tvTeamplateLength = Utils.findRequiredViewAsType(source, R.id.tv_template_name_length, "field 'tvTeamplateLength'", AppCompatTextView.class);
        activity.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", AppCompatButton.class);
        activity.tvTemplateContentLength = Utils.findRequiredViewAsType(source, R.id.tv_template_content_length, "field 'tvTemplateContentLength'", AppCompatTextView.class);
        activity.lookAnli = Utils.findRequiredViewAsType(source, R.id.look_anli, "field 'lookAnli'", AppCompatTextView.class);
        activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        activity.tvJifei = Utils.findRequiredViewAsType(source, R.id.tv_jifei, "field 'tvJifei'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditMoreTemplateActivity target = activity;
        // A null activity means unbind already ran, and repeating it is reported by this
        // exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        // After these assignments the activity's listeners and methods that read these fields see
        // null.
        target.baseTitleLayout = null;
        target.edTemplateName = null;
        target.tvChooseSign = null;
        target.switchOpen = null;
        target.edContent = null;
        target.tvChooseCode = null;
        target.tvTeamplateLength = null;
        target.btnSubmit = null;
        target.tvTemplateContentLength = null;
        target.lookAnli = null;
        target.recyclerView = null;
        target.tvJifei = null;
    }
}
