/*
 * Moves SendRecordActivity's pager to the tab index given at creation. The search icon is hidden
 * on the tab with index 1 and shown on every other tab.
 */
package app.listener;

import android.view.View;

public class TabClickListener implements View.OnClickListener {
    public final SendRecordTitleAdapter adapter;
    public final int i;

    public TabClickListener(SendRecordTitleAdapter adapter, int i) {
        this.adapter = adapter;
        this.i = i;
    }
    @Override
    public void onClick(View v) {
        adapter.activity.viewPager.setCurrentItem(i);
        if (i == 1) {
            adapter.activity.ivSearch.setVisibility(View.GONE);
        } else {
            adapter.activity.ivSearch.setVisibility(View.VISIBLE);
        }
    }
}
