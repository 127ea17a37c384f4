/*
 * Login screen that signs the user in through the WeChat SDK and the app's own server. initData
 * goes straight to HomeActivity when a token is already stored; otherwise it may show the
 * agreement dialog. Tapping the login row sends an auth request through wxApi. The resulting code
 * arrives as a String event in WxAuth, which exchanges it through presenter.loginByCode, stores
 * the token, mobile number and push alias, and then opens HomeActivity.
 */
package com.renrobex.yunmagpie.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.YunMagpieApp;
import com.renrobex.yunmagpie.base.BaseActivity;
import com.renrobex.yunmagpie.entity.LoginEntity;

import com.blankj.utilcode.util.ToastUtils;
import app.base.ActivityView;
import app.api.ApiPresenter;
import app.dialog.misc.AgreementDialog;
import app.util.ActivityNavigator;
import app.util.AppUtils;
import app.util.UserPrefs;

import java.util.Date;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

import io.reactivex.disposables.Disposable;

/**
 * 微信授权登录
 */
public class WeixinAuthorizeActivity extends BaseActivity implements ActivityView {

    /**
     * Created and registered in initData; the login row's click handler depends on it being set.
     */
    public IWXAPI wxApi;

    @BindView(R.id.line_weixin_login)
    public LinearLayout lineWeixinLogin;
    @BindView(R.id.tv_change_login)
    public AppCompatTextView tvChangeLogin;

    public ApiPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_weixin_authorize;
    }

    @Override
    public void initView() {


    }

    @Override
    public void initExtra() {

    }

    @Override
    public void initListener() {
        tvChangeLogin.setOnClickListener(v -> ActivityNavigator.startActivity((Context) this, LoginMethodActivity.class));
        lineWeixinLogin.setOnClickListener(v -> {
            // Without the client installed, no request is sent and only a toast is shown.
            if (!AppUtils.isWeChatInstalled(this)) {
                ToastUtils.showShort("请优先安装微信");
                return;
            }
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_微信登录";
            wxApi.sendReq(req);
        });
    }

    @Override
    public void initData() {
        presenter = new ApiPresenter(this);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // A stored token counts as an existing session: go home and return before the agreement
        // dialog can appear.
        if (!TextUtils.isEmpty(UserPrefs.getToken())) {
            ActivityNavigator.startActivity((Context) this, HomeActivity.class);
            finish();
            return;
        }
        showPermissionDialog();
    }

    private void showPermissionDialog() {
        // Shown only until the agreement is accepted; the screen width is passed in to size the
        // dialog.
        if (!UserPrefs.isAgreementAccepted()) {
            int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
            AgreementDialog dialog = new AgreementDialog(this);
            dialog.create(screenWidth);
            dialog.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissLoading();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls return the newest one.
        setIntent(intent);
    }

    @Subscribe
    public void WxAuth(String code) {
        // These two codes end the flow quietly: the loading indicator is dismissed and no server
        // call is made.
        if (code.equals("-2") || code.equals("-4")) {
            dismissLoading();
            return;
        }
        showLoadingMessage("登录中...");
        // This map is used only to compute the signature. The same appid, code and timestamp are
        // also passed separately to loginByCode.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("appid", YunMagpieApp.channel);
        map.put("code", code);
        String timestamp = "" + (new Date().getTime() / 1000);
        map.put("timestamp", timestamp);
        // signParams sees the keys in the order appid, code, timestamp because the TreeMap sorts
        // them; loginByCode receives the same timestamp string, so the signed values match the
        // values sent.
        presenter.loginByCode(YunMagpieApp.channel, code, timestamp,
                AppUtils.signParams(map), resp -> {
                    if (resp.isSuccess()) {
                        LoginEntity entity = resp.getData();
                        // The token, mobile number and push alias are stored before HomeActivity
                        // starts and this screen finishes.
                        UserPrefs.setToken(entity.getToken());
                        UserPrefs.setMobile(entity.getMobile());
                        ToastUtils.showShort(resp.getMessage());
                        UserPrefs.setPushAlias(entity.getPush_alias());
                        dismissLoading();
                        ActivityNavigator.startActivity((Context) this, HomeActivity.class);
                        finish();
                    } else {
                        dismissLoading();
                        ToastUtils.showShort(resp.getMessage());
                    }
                }, err -> hideLoading());
    }

    @NotNull
    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    @Override
    public void onLifecycleEvent(@NotNull Disposable event) {
    }

}
