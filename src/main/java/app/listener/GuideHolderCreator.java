package app.listener;

import android.view.View;

import com.bigkoo.convenientbanner.holder.Holder;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.ui.activity.GuideActivity;

import e.e.a.c.a_2;

public class GuideHolderCreator implements a_2 {

    public final GuideActivity activity;

    public GuideHolderCreator(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public Holder a(View view) {
        // LocalImageHolderView is an inner class, so it needs this GuideActivity to create it.
        return activity.new LocalImageHolderView(view);
    }

    @Override
    public int a() {
        // Every guide page uses the same item_guide_page layout.
        return R.layout.item_guide_page;
    }
}
