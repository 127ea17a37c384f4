/*
 * Fades HomeFragment's title bar in as the page scrolls. It maps scroll offsets from 0 to 250 to
 * an alpha from 0 to 255.
 */
package app.ui.filter.callback;

import android.graphics.Color;
import android.view.View;

import com.renrobex.yunmagpie.ui.fragment.HomeFragment;

/**
 * HomeFragment 滚动时同步标题栏背景色
 */
public class HomeScrollChangeListener implements View.OnScrollChangeListener {

    public final HomeFragment f;

    public HomeScrollChangeListener(HomeFragment fragment) {
        f = fragment;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollY <= 0) {
            // At the top, alpha 0 makes the bar fully transparent, so the RGB values given have no
            // visible effect.
            f.crosheTabBar.setBackgroundColor(Color.argb((int) 0, 0, 87, 75));
        } else if (scrollY > 0 && scrollY <= 250) {
            // Linear fade. For example, scrollY 125 gives scale 0.5 and alpha 127.5, which the int
            // cast truncates to 127.
            float scale = (float) scrollY / 250;
            float alpha = (255 * scale);
            f.crosheTabBar.setBackgroundColor(Color.argb((int) alpha, 96, 127, 244));
        } else {
            // Past 250 the bar stays fully opaque.
            f.crosheTabBar.setBackgroundColor(Color.argb((int) 255, 96, 127, 244));
        }
    }
}
