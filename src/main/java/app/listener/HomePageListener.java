/*
 * Takes tab selections from a bottom tab strip for HomeActivity; onSelected has an empty body, so
 * a change of tab triggers nothing here.
 */
package app.listener;

import com.renrobex.yunmagpie.ui.activity.HomeActivity;

import me.majiajie.pagerbottomtabstrip.listener.SimpleTabItemSelectedListener;

public class HomePageListener implements SimpleTabItemSelectedListener {

    public final HomeActivity activity;

    public HomePageListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(int oldPosition, int newPosition) {

    }
}
