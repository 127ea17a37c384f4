/*
 * Handles a tap on one grid item by reading that item's text label and opening the screen that
 * matches it. The label comes from the holder's entities list at the position fixed at
 * construction, and it is read again on every click, so it reflects whatever entity sits at that
 * index when tapped. Ten labels are tried in order with exact equals, and a label that matches
 * none of them does nothing. Some branches put extras in a Bundle. Launches go either through
 * ActivityNavigator with the raw context or through ActivityUtils with the context cast to
 * Activity.
 */
package app.ui.handler;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.renrobex.yunmagpie.adapter.HomeCateAdapter;
import com.renrobex.yunmagpie.mine.activity.ChooseCerticationActivity;
import com.renrobex.yunmagpie.mine.activity.IncomeDetailsActivity;
import com.renrobex.yunmagpie.ui.activity.CallPhoneActivity;
import com.renrobex.yunmagpie.ui.activity.CustomerManagementActivitys;
import com.renrobex.yunmagpie.ui.activity.DraftTimingActivity;
import com.renrobex.yunmagpie.ui.activity.RechargeActivity;
import com.renrobex.yunmagpie.ui.activity.SendRecordActivity;
import com.renrobex.yunmagpie.ui.activity.SignListActivity;
import com.renrobex.yunmagpie.ui.activity.UserReplyActivity;
import com.renrobex.yunmagpie.ui.activity.VideoUrlActivity;

import app.base.AppConstants;
import com.blankj.utilcode.util.ActivityUtils;
import app.util.ActivityNavigator;

public class CateNavClickListener implements View.OnClickListener {

    /**
     * Supplies both the entities list and the owning adapter. The entity at position must have
     * non-null content, or the first equals call in onClick throws NullPointerException.
     */
    public final HomeCateAdapter.ChildAdapter3 cateItemHolder;
    /**
     * Index into cateItemHolder.entities, fixed when the listener is created. If the list later
     * shrinks below this index, every get call in onClick fails.
     */
    public final int position;

    public CateNavClickListener(HomeCateAdapter.ChildAdapter3 cateItemHolder, int position) {
        this.cateItemHolder = cateItemHolder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        if (this.cateItemHolder.entities.get(this.position).getContent().equals("发送记录")) {
            Bundle bundle = new Bundle();
            // The type extra is the string "-1", not an int, so the receiving screen has to read
            // it as a String to get this value.
            bundle.putString("type", "-1");
            ActivityNavigator.startActivity(HomeCateAdapter.getContext(this.cateItemHolder.homeCateAdapter), SendRecordActivity.class, bundle);
        } else if (this.cateItemHolder.entities.get(this.position).getContent().equals("草稿定时")) {
            // The ActivityUtils.startActivity branches cast the adapter context to Activity, which throws
            // ClassCastException if it is not one. The ActivityNavigator branches pass it uncast.
            ActivityUtils.startActivity((Activity) HomeCateAdapter.getContext(this.cateItemHolder.homeCateAdapter), DraftTimingActivity.class);
        } else if (this.cateItemHolder.entities.get(this.position).getContent().equals("用户回复")) {
            ActivityUtils.startActivity((Activity) HomeCateAdapter.getContext(this.cateItemHolder.homeCateAdapter), UserReplyActivity.class);
        } else if (this.cateItemHolder.entities.get(this.position).getContent().equals("电话")) {
            ActivityUtils.startActivity((Activity) HomeCateAdapter.getContext(this.cateItemHolder.homeCateAdapter), CallPhoneActivity.class);
        } else if (this.cateItemHolder.entities.get(this.position).getContent().equals("客户管理")) {
            Bundle bundle = new Bundle();
            // Here type is the string "look", passed through the bundle form of ActivityUtils.startActivity.
            bundle.putString("type", "look");
            ActivityUtils.startActivity(bundle, (Activity) HomeCateAdapter.getContext(this.cateItemHolder.homeCateAdapter), CustomerManagementActivitys.class);
        } else if (this.cateItemHolder.entities.get(this.position).getContent().equals("账户明细")) {
            ActivityUtils.startActivity((Activity) HomeCateAdapter.getContext(this.cateItemHolder.homeCateAdapter), IncomeDetailsActivity.class);
        } else if (this.cateItemHolder.entities.get(this.position).getContent().equals("实名认证")) {
            ActivityUtils.startActivity((Activity) HomeCateAdapter.getContext(this.cateItemHolder.homeCateAdapter), ChooseCerticationActivity.class);
        } else if (this.cateItemHolder.entities.get(this.position).getContent().equals("使用说明")) {
            Bundle bundle = new Bundle();
            // The tutorial URL from AppConstants travels under the key url. It is the only extra
            // sent to VideoUrlActivity.
            bundle.putString("url", AppConstants.useTutorialUrl);
            ActivityUtils.startActivity(bundle, (Activity) HomeCateAdapter.getContext(this.cateItemHolder.homeCateAdapter), VideoUrlActivity.class);
        } else if (this.cateItemHolder.entities.get(this.position).getContent().equals("个性签名")) {
            Bundle bundle = new Bundle();
            // select_sign is put as boolean false, and it is the only extra SignListActivity
            // receives from this listener.
            bundle.putBoolean("select_sign", false);
            ActivityNavigator.startActivity(HomeCateAdapter.getContext(this.cateItemHolder.homeCateAdapter), SignListActivity.class, bundle);
        } else if (this.cateItemHolder.entities.get(this.position).getContent().equals("充值")) {
            ActivityUtils.startActivity((Activity) HomeCateAdapter.getContext(this.cateItemHolder.homeCateAdapter), RechargeActivity.class);

        }

    }

}
