/*
 * Handles the notice-way popup by its value. "1" launches a WeChat mini program page and puts the
 * user's mobile in the page's query string. "2" opens customer management in draft mode and
 * carries over the mb_type extra from the activity's intent. Other values do nothing.
 */
package app.editdraft;

import android.os.Bundle;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.renrobex.editdraft.activity.EditDraftActivity;
import com.renrobex.yunmagpie.ui.activity.CustomerManagementActivitys;

import app.popup.ChooseWayPopup;
import app.util.ActivityNavigator;
import app.util.UserPrefs;

public class DraftNoticeListener implements ChooseWayPopup.OnWayGroupSelectedListener {
    public final EditDraftActivity activity;

    public DraftNoticeListener(EditDraftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(String title, String value) {
        if (value.equals("1")) {
            IWXAPI wxAPI = WXAPIFactory.createWXAPI(this.activity, "YOUR_WECHAT_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = "YOUR_MINI_PROGRAM_ID";
            // The mobile from UserPrefs is concatenated into the path as is, after the fixed
            // type=1 and isFromApp=true parameters.
            req.path = "pages/notice/univariate/univariate?type=1&isFromApp=true&mobile=" + UserPrefs.getMobile();
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;//正式版:0，测试版:1，体验版:2
            wxAPI.sendReq(req);
        } else if (value.equals("2")) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isDraft", true);
            // getIntExtra gives 0 when the intent has no mb_type extra.
            bundle.putInt("type", activity.getIntent().getIntExtra("mb_type", 0));
            ActivityNavigator.start(activity, CustomerManagementActivitys.class, bundle);
        }
    }
}
