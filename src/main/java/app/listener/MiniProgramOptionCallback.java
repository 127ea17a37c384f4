/*
 * Acts on a choice from ChooseWayPopup in MarketingSMSActivity according to its code. Code 1
 * launches a mini program page through an IWXAPI from WXAPIFactory, with the stored mobile number
 * in the path query. Code 2 opens CustomerManagementActivitys in non-draft mode with the Market
 * template type. Any other code does nothing.
 */
package app.listener;

import android.os.Bundle;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.renrobex.yunmagpie.Enum.TemplateType;
import com.renrobex.yunmagpie.ui.activity.CustomerManagementActivitys;
import com.renrobex.yunmagpie.ui.activity.MarketingSMSActivity;

import app.popup.ChooseWayPopup;
import app.util.ActivityNavigator;
import app.util.UserPrefs;

public class MiniProgramOptionCallback implements ChooseWayPopup.OnWayGroupSelectedListener {
    public final MarketingSMSActivity activity;

    public MiniProgramOptionCallback(MarketingSMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(String s, String code) {
        if (code.equals("1")) {
            //跳转小程序
            IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = "YOUR_MINI_PROGRAM_ID";
            // The query carries type=3, isFromApp=true and the mobile read from UserPrefs at the
            // moment of the choice.
            req.path = "pages/marketNotice/list?type=3&isFromApp=true&mobile=" + UserPrefs.getMobile();
            req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
            msgApi.sendReq(req);
        } else if (code.equals("2")) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isDraft", false);
            // These are the same isDraft and type keys that the group listeners pass on to
            // ChooseKhActivity.
            bundle.putInt("type", TemplateType.Market.getCode());
            ActivityNavigator.startActivity(activity, CustomerManagementActivitys.class, bundle);
        }
    }
}
