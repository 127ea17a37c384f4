// Stand-in for PagerBottomTabStrip's NavigationController (library not served), under the app build's
// short name: a(listener) = addSimpleTabItemSelectedListener, a(viewPager) = setupWithViewPager (a tab
// tap turns the pager, a page turn selects the tab).
package g.a.a;

import androidx.viewpager.widget.ViewPager;

import g.a.a.c.b_2;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public class e_2 {
    private final PageNavigationView view;

    public e_2(PageNavigationView view) {
        this.view = view;
    }

    /** addSimpleTabItemSelectedListener */
    public void a(b_2 listener) {
        view.addSelectedListener(listener);
    }

    /** setupWithViewPager */
    public void a(final ViewPager viewPager) {
        view.addSelectedListener((index, old) -> {
            if (viewPager.getCurrentItem() != index) {
                viewPager.setCurrentItem(index, false);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                view.select(position);
            }
        });
        view.select(viewPager.getCurrentItem());
    }
}
