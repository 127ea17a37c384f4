/*
 * Opens the screen that matches a tapped item's label, which is read from the holder's entities at
 * the fixed position on each click. The two notice labels both open NoticeActivity and differ only
 * in the TemplateType code put under the TemplateType key. The two SMS labels each start their own
 * activity with no extras. Labels are compared with exact equals, and any other label is ignored.
 */
package app.ui.handler;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.renrobex.yunmagpie.Enum.TemplateType;
import com.renrobex.yunmagpie.adapter.HomeCateAdapter;
import com.renrobex.yunmagpie.ui.activity.MarketingSMSActivity;
import com.renrobex.yunmagpie.ui.activity.NoticeActivity;
import com.renrobex.yunmagpie.ui.activity.SendOnlineRetailersSMSActivity;

import com.blankj.utilcode.util.ActivityUtils;
import app.util.ActivityNavigator;

public class CateNoticeClickListener implements View.OnClickListener {

    public final HomeCateAdapter.ChildAdapter1 cateItemHolder;
    public final int position;

    public CateNoticeClickListener(HomeCateAdapter.ChildAdapter1 cateItemHolder, int position) {
        this.cateItemHolder = cateItemHolder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        if (this.cateItemHolder.entities.get(this.position).getContent().equals("普通通知")) {

            Bundle bundle = new Bundle();
            // The multivariate branch below sends TemplateType.Multivariate's code instead. That
            // int is all NoticeActivity receives to tell the two labels apart.
            bundle.putInt("TemplateType", TemplateType.Univariate.getCode());
            // Unlike the ActivityNavigator calls in the other category listeners, the context is
            // cast to Activity here too, so a context that is not an Activity throws
            // ClassCastException.
            ActivityNavigator.startActivity((Activity) HomeCateAdapter.getContext(this.cateItemHolder.homeCateAdapter), NoticeActivity.class, bundle);

        } else if (this.cateItemHolder.entities.get(this.position).getContent().equals("多变量通知")) {

            Bundle bundle = new Bundle();
            bundle.putInt("TemplateType", TemplateType.Multivariate.getCode());
            ActivityNavigator.startActivity((Activity) HomeCateAdapter.getContext(this.cateItemHolder.homeCateAdapter), NoticeActivity.class, bundle);

        } else if (this.cateItemHolder.entities.get(this.position).getContent().equals("商业营销短信")) {

            ActivityUtils.startActivity((Activity) HomeCateAdapter.getContext(this.cateItemHolder.homeCateAdapter), MarketingSMSActivity.class);

        } else if (this.cateItemHolder.entities.get(this.position).getContent().equals("电商快递通知")) {

            ActivityUtils.startActivity((Activity) HomeCateAdapter.getContext(this.cateItemHolder.homeCateAdapter), SendOnlineRetailersSMSActivity.class);

        }

    }

}
