/*
 * Acts on the choice made in ChooseWayPopup on the marketing SMS editor. Id "1" opens the released
 * WeChat mini program on its marketing notice list page and passes the mobile number held in
 * UserPrefs. Id "2" opens CustomerManagementActivitys in draft mode for marketing templates. Any
 * other id does nothing.
 */
package app.listener;

import android.os.Bundle;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.renrobex.yunmagpie.Enum.TemplateType;
import com.renrobex.yunmagpie.ui.activity.CustomerManagementActivitys;
import com.renrobex.yunmagpie.ui.activity.EditMarketingSMSActivity;

import app.popup.ChooseWayPopup;
import app.util.ActivityNavigator;
import app.util.UserPrefs;

public class MarketingSmsOptionListener implements ChooseWayPopup.OnWayGroupSelectedListener {

    public final EditMarketingSMSActivity activity;

    public MarketingSmsOptionListener(EditMarketingSMSActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSelected(String title, String id) {
        // id must not be null, since equals is called on it.
        if (id.equals("1")) {
            //调起小程序
            IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            // 跳转微信小程序
            req.userName = "YOUR_MINI_PROGRAM_ID";// 填小程序原始id
            // The path carries type=3, isFromApp=true and the stored mobile number as query
            // parameters.
            req.path = "pages/marketNotice/list?type=3&isFromApp=true" + "&mobile=" + UserPrefs.getMobile();//// 拉起小程序页面的可带参路径，不填默认拉起小程序首页
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE; // 正式版:0，测试版:1，体验版:2
            api.sendReq(req);
        } else if (id.equals("2")) {
            Bundle bundle = new Bundle();
            // The bundle passes isDraft=true and the Market template code to the next screen.
            bundle.putBoolean("isDraft", true);
            bundle.putInt("type", TemplateType.Market.getCode());
            ActivityNavigator.startActivity(activity, CustomerManagementActivitys.class, bundle);
        }
    }
}
