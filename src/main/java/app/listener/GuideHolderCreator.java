/*
 * Feeds a ConvenientBanner on the guide screen: getLayoutId names item_guide_page as each page's
 * layout, and createHolder wraps the inflated view in the activity's LocalImageHolderView.
 */
package app.listener;

import android.view.View;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.ui.activity.GuideActivity;

public class GuideHolderCreator implements CBViewHolderCreator {

    public final GuideActivity activity;

    public GuideHolderCreator(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public Holder createHolder(View view) {
        // An inner-class instance, so it needs the enclosing activity.
        return activity.new LocalImageHolderView(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_guide_page;
    }
}
