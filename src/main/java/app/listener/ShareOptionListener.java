/*
 * Acts on a ChooseWayPopup selection in NoticeActivity by its value. "1" launches the WeChat mini
 * program notice page through the OpenSDK, with the signed-in user's mobile in the page path. "2"
 * opens CustomerManagementActivitys in non-draft mode. Any other value does nothing.
 */
package app.listener;

import android.os.Bundle;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.renrobex.yunmagpie.Enum.TemplateType;
import com.renrobex.yunmagpie.ui.activity.CustomerManagementActivitys;
import com.renrobex.yunmagpie.ui.activity.NoticeActivity;

import app.popup.ChooseWayPopup;
import app.util.ActivityNavigator;
import app.util.UserPrefs;

public class ShareOptionListener implements ChooseWayPopup.OnWayGroupSelectedListener {
    public final NoticeActivity activity;

    public ShareOptionListener(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(String title, String finalValue) {
        if (finalValue.equals("1")) {
            IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = "YOUR_MINI_PROGRAM_ID";
            // The path query carries type=1, isFromApp=true and the mobile read from UserPrefs, so
            // the mini program page receives them as parameters.
            req.path = "pages/notice/univariate/univariate?type=1&isFromApp=true&mobile=" + UserPrefs.getMobile();
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            api.sendReq(req);
        } else if (finalValue.equals("2")) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isDraft", false);
            // The template type is read from the launching intent and falls back to the Univariate
            // code when the extra is missing.
            bundle.putInt("type", activity.getIntent().getIntExtra("TemplateType", TemplateType.Univariate.getCode()));
            ActivityNavigator.start(activity, CustomerManagementActivitys.class, bundle);
        }
    }
}
