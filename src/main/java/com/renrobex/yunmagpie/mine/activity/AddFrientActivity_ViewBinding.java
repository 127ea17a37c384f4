/*
 * Butter Knife binding for AddFrientActivity. The constructor finds the title bar, the group
 * chooser, the three text inputs and the two buttons in a view tree and writes them into the
 * activity's fields. unbind sets each of those fields back to null and allows only one call.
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

public class AddFrientActivity_ViewBinding implements Unbinder {

    public AddFrientActivity target;

    @UiThread
    public AddFrientActivity_ViewBinding(AddFrientActivity target) {
       // Uses the window's decor view as the root, so the activity's content view must already be
       // set.
       this(target, target.getWindow().getDecorView());
    }
    @UiThread
    public AddFrientActivity_ViewBinding(AddFrientActivity target, View source) {
        this.target = target;
        // Each lookup throws if its id is missing from the tree or the view is not of the expected
        // class. The quoted text names the field in that error.
        target.baseTitleLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'baseTitleLayout'", CrosheTabBarLayout.class);
        target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tvChoose'", AppCompatTextView.class);
        target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", AppCompatEditText.class);
        target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", AppCompatEditText.class);
        target.edNickname = Utils.findRequiredViewAsType(source, R.id.ed_nickname, "field 'edNickname'", AppCompatEditText.class);
        target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", AppCompatButton.class);
        target.btnJixu = Utils.findRequiredViewAsType(source, R.id.btn_jixu, "field 'btnJixu'", AppCompatButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddFrientActivity target = this.target;
        // Calling unbind a second time throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is released first, and only then are the seven fields cleared.
        this.target = null;
        target.baseTitleLayout = null;
        target.tvChoose = null;
        target.edName = null;
        target.edPhone = null;
        target.edNickname = null;
        target.btnSure = null;
        target.btnJixu = null;
    }
}
