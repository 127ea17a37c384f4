package app.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renrobex.yunmagpie.ui.activity.GuideActivity;

import e.e.a.d.c_2;

public class GuidePageChangeListener implements c_2 {

    public final GuideActivity activity;

    public GuidePageChangeListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {

        // The open button shows only on position 2. btnOpen can be null, so it is checked.
        // cbTest.b gets false on that page and true on the others.
        if (position == 2) {
            if (null != activity.btnOpen) {
                activity.btnOpen.setVisibility(View.VISIBLE);
            }
            activity.cbTest.b(false);
        } else {
            if (null != activity.btnOpen) {
                activity.btnOpen.setVisibility(View.GONE);
            }
            activity.cbTest.b(true);
        }
    }

    @Override
    public void a(RecyclerView recyclerView, int newState) {

    }

    @Override
    public void a(RecyclerView recyclerView, int dx, int dy) {
    }
}
