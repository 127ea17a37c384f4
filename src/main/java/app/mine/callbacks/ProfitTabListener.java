/*
 * Maps the four profit tabs to date types, with positions 0 to 3 setting date type 1 to 4. Each
 * handled selection also resets the page to 1, clears the activity's detail list and reloads
 * through ProfitActivity's static helpers.
 */
package app.mine.callbacks;

import com.google.android.material.tabs.TabLayout;
import com.renrobex.yunmagpie.mine.activity.ProfitActivity;

public class ProfitTabListener implements TabLayout.OnTabSelectedListener{
    public final ProfitActivity activity;

    public ProfitTabListener(ProfitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Example: selecting position 2 sets page 1 and date type 3 before the reload. A position
        // of 4 or more matches no branch and changes nothing.
        if (tab.getPosition() == 0) {
            ProfitActivity.setPage(activity, 1);
            ProfitActivity.setDateType(activity, 1);
            ProfitActivity.getDetails(activity).clear();
            ProfitActivity.refresh(activity);
        } else if (tab.getPosition() == 1) {
            ProfitActivity.setPage(activity, 1);
            ProfitActivity.setDateType(activity, 2);
            ProfitActivity.getDetails(activity).clear();
            ProfitActivity.refresh(activity);
        } else if (tab.getPosition() == 2) {
            ProfitActivity.setPage(activity, 1);
            ProfitActivity.setDateType(activity, 3);
            ProfitActivity.getDetails(activity).clear();
            ProfitActivity.refresh(activity);
        } else if (tab.getPosition() == 3) {
            ProfitActivity.setPage(activity, 1);
            ProfitActivity.setDateType(activity, 4);
            ProfitActivity.getDetails(activity).clear();
            ProfitActivity.refresh(activity);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Reselecting the current tab is ignored, so tapping it again does not reload; a
     * pull-to-refresh through ProfitRefreshListener does.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {


    }
}
