/*
 * Butter Knife binding for BindZFBActivity. The constructor finds the title bar, the four inputs,
 * the code link and the bind button in a view tree and writes them into the activity's fields.
 * unbind sets each of those fields back to null and allows only one call.
 */
package com.renrobex.yunmagpie.mine.activity;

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

public class BindZFBActivity_ViewBinding implements Unbinder {
    public BindZFBActivity target;

    @UiThread
    public BindZFBActivity_ViewBinding(BindZFBActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindZFBActivity_ViewBinding(BindZFBActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view is of another class. The quoted
        // field name appears in that error.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CrosheTabBarLayout.class);
        target.edRealName = Utils.findRequiredViewAsType(source, R.id.ed_real_name, "field 'edRealName'", AppCompatEditText.class);
        target.edZfbAccount = Utils.findRequiredViewAsType(source, R.id.ed_zfb_account, "field 'edZfbAccount'", AppCompatEditText.class);
        target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", AppCompatEditText.class);
        target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", AppCompatEditText.class);
        target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", AppCompatTextView.class);
        target.btnBind = Utils.findRequiredViewAsType(source, R.id.btn_bind, "field 'btnBind'", AppCompatButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindZFBActivity target = this.target;
        // Calling unbind a second time throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is released before the fields are cleared.
        this.target = null;

        // After this and the clears below it, any use of these fields by the activity sees null.
        target.titleBar = null;
        target.edRealName = null;
        target.edZfbAccount = null;
        target.edPhone = null;
        target.edCode = null;
        target.tvGetCode = null;
        target.btnBind = null;
    }
}
