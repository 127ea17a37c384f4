/*
 * Receives WeChat SDK callbacks in an Activity and turns them into EventBus posts. Each incoming
 * Intent goes to a fresh IWXAPI built with YunMagpieApp.wxAppId, which calls back onReq or onResp
 * on this handler. An auth response is posted as a String and a mini-program response as a
 * getExcelDataEntity wrapping extMsg. Both callbacks end with finish().
 */
package com.renrobex.yunmagpie.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renrobex.yunmagpie.YunMagpieApp;
import com.renrobex.yunmagpie.entity.getExcelDataEntity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * Where WeChat delivers its answers: an auth answer is posted as the code (or the errCode as text: "-2"/"-4" are
 * cancelled) for the WxAuth handlers, a mini program's answer as getExcelDataEntity.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, YunMagpieApp.wxAppId).handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The activity can be reused for a new callback, so setIntent makes later getIntent calls
        // return this Intent rather than the one that created it.
        setIntent(intent);
        // handleIntent reads the Intent and calls onReq or onResp on this handler.
        WXAPIFactory.createWXAPI(this, YunMagpieApp.wxAppId).handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            // Subscribers get a String either way and must tell the two apart by its value. A user
            // cancel, errCode -2, is posted as "-2".
            EventBus.getDefault().post(resp.errCode == BaseResp.ErrCode.ERR_OK ? ((SendAuth.Resp) resp).code : String.valueOf(resp.errCode));
        } else if (resp instanceof WXLaunchMiniProgram.Resp) {
            // Any other response type is not posted and only finishes the activity.
            EventBus.getDefault().post(new getExcelDataEntity(((WXLaunchMiniProgram.Resp) resp).extMsg));
        }
        finish();
    }
}
