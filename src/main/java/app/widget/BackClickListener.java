/*
 * Click handler that finishes the activity hosting the given tab bar. If the tab bar's context is
 * not an Activity instance, the click does nothing.
 */
package app.widget;

import android.app.Activity;
import android.view.View;

import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

public class BackClickListener implements View.OnClickListener{

    public final CrosheTabBarLayout tabBarLayout;

    public BackClickListener(CrosheTabBarLayout tabBarLayout) {
        this.tabBarLayout = tabBarLayout;
    }

    @Override
    public void onClick(View v) {
        if (this.tabBarLayout.getContext() instanceof Activity) {
            ((Activity) this.tabBarLayout.getContext()).finish();
        }
    }
}
