// Stand-in for PagerBottomTabStrip's NavigationController (library not served):
// addSimpleTabItemSelectedListener, and setupWithViewPager (a tab tap turns the pager, a page turn
// selects the tab).
package me.majiajie.pagerbottomtabstrip;

import androidx.viewpager.widget.ViewPager;

import me.majiajie.pagerbottomtabstrip.listener.SimpleTabItemSelectedListener;

public class NavigationController {
    private final PageNavigationView view;

    public NavigationController(PageNavigationView view) {
        this.view = view;
    }

    public void addSimpleTabItemSelectedListener(SimpleTabItemSelectedListener listener) {
        view.addSelectedListener(listener);
    }

    public void setupWithViewPager(final ViewPager viewPager) {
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
