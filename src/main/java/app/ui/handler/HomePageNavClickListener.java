/*
 * Maps a tapped home item to a screen by testing the title of the item at the stored position,
 * first with one exact match and then with substring checks. Branches are tried in order and the
 * first hit wins, so a title that contains several keywords goes to the earliest one. Titles
 * containing 电话, 草稿定时, 用户回复, 发送记录 or 客户管理 are matched but open nothing. Every launch is
 * ActivityUtils.startActivity with the adapter's context cast to Activity and no extras.
 */
package app.ui.handler;

import android.app.Activity;
import android.view.View;

import com.renrobex.yunmagpie.adapter.HomePageAdaptr;
import com.renrobex.yunmagpie.ui.activity.ChooseOnlineRetailersActivity;
import com.renrobex.yunmagpie.ui.activity.MarketingSMSActivity;
import com.renrobex.yunmagpie.ui.activity.NoticeActivity;
import com.renrobex.yunmagpie.ui.activity.RechargeActivity;
import com.renrobex.yunmagpie.ui.activity.TemplateManagementActivity;
import com.renrobex.yunmagpie.ui.activity.YingXiaoTemplateManagementActivity;

import com.blankj.utilcode.util.ActivityUtils;

public class HomePageNavClickListener implements View.OnClickListener {

    public final HomePageAdaptr.ItemAdapter homePageItemHolder;
    public final int position;

    public HomePageNavClickListener(HomePageAdaptr.ItemAdapter homePageItemHolder, int position) {
        this.homePageItemHolder = homePageItemHolder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // Only the 充值 title uses equals. A title that merely contains 充值 falls through to the
        // substring checks below.
        if (this.homePageItemHolder.items.get(this.position).getTitle().equals("充值")) {
            ActivityUtils.startActivity((Activity) HomePageAdaptr.getContext(this.homePageItemHolder.homePageAdapter), RechargeActivity.class);
        } else if (this.homePageItemHolder.items.get(this.position).getTitle().contains("云喜鹊助手")) {
            ActivityUtils.startActivity((Activity) HomePageAdaptr.getContext(this.homePageItemHolder.homePageAdapter), NoticeActivity.class);
        } else if (this.homePageItemHolder.items.get(this.position).getTitle().contains("电话") || this.homePageItemHolder.items.get(this.position).getTitle().contains("草稿定时") || this.homePageItemHolder.items.get(this.position).getTitle().contains("用户回复") || this.homePageItemHolder.items.get(this.position).getTitle().contains("发送记录")) {
            // 这些入口不做跳转
        } else if (this.homePageItemHolder.items.get(this.position).getTitle().contains("营销（短信）")) {
            ActivityUtils.startActivity((Activity) HomePageAdaptr.getContext(this.homePageItemHolder.homePageAdapter), MarketingSMSActivity.class);

        } else if (this.homePageItemHolder.items.get(this.position).getTitle().contains("通知模版")) {
            // The template screen opens with no bundle here, so it gets no type or select_template
            // extra, unlike the launches in CateTemplateClickListener.
            ActivityUtils.startActivity((Activity) HomePageAdaptr.getContext(this.homePageItemHolder.homePageAdapter), TemplateManagementActivity.class);

        } else if (this.homePageItemHolder.items.get(this.position).getTitle().contains("客户管理")) {
            // 客户管理入口不做跳转
        } else if (this.homePageItemHolder.items.get(this.position).getTitle().contains("营销模版")) {
            // 营销（短信） is tested before this branch, so a title containing both keywords opens
            // MarketingSMSActivity instead.
            ActivityUtils.startActivity((Activity) HomePageAdaptr.getContext(this.homePageItemHolder.homePageAdapter), YingXiaoTemplateManagementActivity.class);
        } else if (this.homePageItemHolder.items.get(this.position).getTitle().contains("电商快递模版")) {
            ActivityUtils.startActivity((Activity) HomePageAdaptr.getContext(this.homePageItemHolder.homePageAdapter), ChooseOnlineRetailersActivity.class);

        }

    }

}
