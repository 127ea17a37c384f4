package app.listener;

import com.renrobex.yunmagpie.ui.activity.HomeActivity;

import g.a.a.c.b_2;

public class HomePageListener implements b_2 {

    public final HomeActivity activity;

    public HomePageListener(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Page changes are ignored; neither position is used.
     */
    @Override
    public void a(int oldPosition, int newPosition) {

    }
}
