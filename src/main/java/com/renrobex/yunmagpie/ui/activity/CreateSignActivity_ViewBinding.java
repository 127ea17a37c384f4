/*
 * Implements the view binding for CreateSignActivity. It looks up its three required views by id
 * in the source view and assigns them to the activity's public fields. unbind nulls those fields,
 * and a second unbind throws IllegalStateException.
 */
package com.renrobex.yunmagpie.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

public class CreateSignActivity_ViewBinding implements Unbinder {
    public CreateSignActivity target;

    @UiThread
    public CreateSignActivity_ViewBinding(CreateSignActivity target) {
        // Uses the window's decor view, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateSignActivity_ViewBinding(CreateSignActivity target, View source) {
        this.target = target;

        // A missing view or one of the wrong type throws, with the field named in the message.
        target.baseTitleLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'baseTitleLayout'", CrosheTabBarLayout.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", AppCompatButton.class);
        target.edSign = Utils.findRequiredViewAsType(source, R.id.ed_sign, "field 'edSign'", AppCompatEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateSignActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.baseTitleLayout = null;
        target.btnSubmit = null;
        target.edSign = null;
    }
}
