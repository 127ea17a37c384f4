package app.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.renrobex.yunmagpie.ui.activity.GuideActivity;

public class GuidePageChangeListener implements OnPageChangeListener {

    public final GuideActivity activity;

    public GuidePageChangeListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {

        // The open button shows only on position 2. btnOpen can be null, so it is checked.
        // cbTest.setManualPageable gets false on that page and true on the others.
        if (position == 2) {
            if (null != activity.btnOpen) {
                activity.btnOpen.setVisibility(View.VISIBLE);
            }
            activity.cbTest.setManualPageable(false);
        } else {
            if (null != activity.btnOpen) {
                activity.btnOpen.setVisibility(View.GONE);
            }
            activity.cbTest.setManualPageable(true);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }
}
