/*
 * Butter Knife binding for AccountsBindMangaeActivity. The constructor looks up the title bar and
 * the RecyclerView in a view tree and writes them into the activity's fields, and unbind sets
 * those fields back to null.
 */
package com.renrobex.yunmagpie.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

public class AccountsBindMangaeActivity_ViewBinding implements Unbinder {
    public AccountsBindMangaeActivity target;

    @UiThread
    public AccountsBindMangaeActivity_ViewBinding(AccountsBindMangaeActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set or the
        // lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountsBindMangaeActivity_ViewBinding(AccountsBindMangaeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has a different type.
        // The quoted field name is used in that error message.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CrosheTabBarLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountsBindMangaeActivity target = this.target;
        // A second call to unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is released before the fields are cleared, so a failure during clearing still
        // leaves this binding marked as used.
        this.target = null;

        target.titleBar = null;
        target.recyclerView = null;
    }
}
