/*
 * Logs the user in either with a phone number and an SMS code or through WeChat authorization,
 * then opens the home screen. initData keeps a static reference to this activity, registers the
 * WeChat API and shows the agreement dialog if it has not been accepted yet. The get-code button
 * requests an SMS and starts a 60-second countdown; codeSending, which this class only reads and
 * setCodeSending writes, blocks repeat requests. Both login paths build a sorted, timestamped
 * parameter map signed by AppUtils.signParams. On success they store the token, mobile and push
 * alias in UserPrefs, then leave for HomeActivity and finish.
 */
package com.renrobex.yunmagpie.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.YunMagpieApp;
import com.renrobex.yunmagpie.base.BaseActivity;
import com.renrobex.yunmagpie.base.BaseWebUrlActivity;
import com.renrobex.yunmagpie.entity.LoginEntity;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;

import app.base.ActivityView;
import app.base.AppConstants;
import app.api.ApiPresenter;
import app.listener.PhoneLoginCountDown;
import app.util.ActivityNavigator;
import app.util.AppUtils;
import app.util.UserPrefs;
import app.dialog.misc.AgreementDialog;

import io.reactivex.disposables.Disposable;

import java.net.SocketTimeoutException;
import java.util.Date;
import java.util.SortedMap;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

public class PhoneLoginActivity extends BaseActivity implements ActivityView {
    @BindView(R.id.edit_phone)
    public AppCompatEditText editPhone;
    @BindView(R.id.edit_code)
    public AppCompatEditText editCode;
    @BindView(R.id.tv_get_code)
    public AppCompatTextView tvGetCode;
    @BindView(R.id.btn_login)
    public AppCompatButton btnLogin;
    @BindView(R.id.base_back)
    public CrosheTabBarLayout baseBack;
    @BindView(R.id.tv_pwd_login)
    public AppCompatTextView tvPwdLogin;
    @BindView(R.id.iv_wx_login)
    public AppCompatImageView ivWxLogin;
    @BindView(R.id.tv_xieyi)
    public AppCompatTextView tvXieyi;
    @BindView(R.id.tv_yinsi)
    public AppCompatTextView tvYinsi;
    /**
     * While true, a get-code tap returns without sending, and a successful SMS response does not
     * restart the countdown.
     */
    public boolean codeSending;
    public ApiPresenter presenter;

    /**
     * Built with this activity, a 60000 ms total and a 1000 ms interval, which gives up to 60
     * ticks; cancelled in onDestroy.
     */
    public CountDownTimer countDownTimer = new PhoneLoginCountDown(this,60000, 1000);

    /**
     * Set in initData to the most recently initialised instance.
     */
    public static PhoneLoginActivity instance;
    public IWXAPI wxApi;

    @Override
    public void initExtra() {

    }

    // Shows the agreement dialog until the user has accepted it
    private void showPrivacyDialog() {
        if (!UserPrefs.isPrivacyAgreed()){
            // The current display width in pixels is passed to the dialog's create call.
            int width = getWindowManager().getDefaultDisplay().getWidth();
            AgreementDialog privacyDialog = new AgreementDialog(this);
            privacyDialog.create(width);
            privacyDialog.show();
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        instance = this;
        presenter = new ApiPresenter(this);
        String APP_ID = "YOUR_WECHAT_APP_ID";
        wxApi = WXAPIFactory.createWXAPI(this, APP_ID, false);
        // Registers with the same id that the API instance was created with.
        wxApi.registerApp(APP_ID);

        showPrivacyDialog();

    }

    // Receives the WeChat auth result; "-2" and "-4" mean cancelled or denied
    @Subscribe
    public void WxAuth(String code) {
        // Any other string is treated as an authorization code and exchanged for a login.
        if (code.equals("-2") ||
              code.equals("-4")){
            dismissLoading();
        }else {
            showLoadingMessage("登录中...");
            // appid, code and timestamp are signed together; unlike the phone login, the signature
            // goes to the presenter as a separate argument and is not added to the map.
            SortedMap<String, String> paramMap3 = new TreeMap<>();
            paramMap3.put("appid", YunMagpieApp.channel);

            paramMap3.put("code", code);
            String timestamp = (new Date().getTime() / 1000) + "";
            paramMap3.put("timestamp", timestamp);
            presenter.loginByCode(YunMagpieApp.channel, code,
                    timestamp
                    , AppUtils.signParams(paramMap3), response -> {
                if (response.isSuccess()) {
                    LoginEntity data = response.getData();
                    UserPrefs.setToken(data.getToken());
                    UserPrefs.setMobile(data.getMobile());
                    ToastUtils.showShort(response.getMessage());
                    UserPrefs.setPushAlias(data.getPush_alias());
                    dismissLoading();
                    ActivityNavigator.navigate((Context) this, HomeActivity.class);
                    finish();
                } else {
                    dismissLoading();
                    ToastUtils.showShort(response.getMessage());
                }
            }, (Throwable throwable) -> {
                // Only a timeout shows a notice; any other error just closes the loading state.
                if (throwable instanceof SocketTimeoutException) {
                    ToastUtils.showShort("当前网络状况不佳!");
                }
                dismissLoading();
            });
        }
    }

    @Override
    public void initListener() {
        btnLogin.setOnClickListener(v -> {
            // Both fields are trimmed, so input made only of spaces counts as empty and is
            // rejected below.
            String phone = editPhone.getText().toString().trim();
            String code = editCode.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showShort("请输入手机号");
                return;
            }
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showShort("请输入验证码");
                return;
            }

            showLoadingMessage("正在登录...");
            SortedMap<String, String> paramMap = new TreeMap<>();
            paramMap.put("mobile", phone);
            paramMap.put("yzm", code);
            // Whole seconds since the epoch; integer division drops the milliseconds.
            paramMap.put("timestamp", (new Date().getTime() / 1000) + "");
            // Computed from mobile, timestamp and yzm in key order and then added, so sign is
            // never part of its own input.
            paramMap.put("sign", AppUtils.signParams(paramMap));
            presenter.login(AppUtils.buildJsonRequestBody(paramMap), response -> {
                if (response.isSuccess()) {
                    LoginEntity data = response.getData();
                    UserPrefs.setToken(data.getToken());
                    UserPrefs.setMobile(data.getMobile());
                    ToastUtils.showShort(response.getMessage());
                    UserPrefs.setPushAlias(data.getPush_alias());
                    ActivityUtils.startActivity(this, HomeActivity.class);
                    dismissLoading();
                    finish();
                } else {
                    ToastUtils.showShort(response.getMessage());
                    dismissLoading();
                }
            }, (Throwable throwable) -> {
                ToastUtils.showShort("当前网络状况不佳!");
                dismissLoading();
            });
        });
        tvGetCode.setOnClickListener(v -> {
            String phone = editPhone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showLong("请输入手机号");
                return;
            }
            // Returns without any notice while the flag is set.
            if (codeSending) {
                return;
            }
            showLoadingMessage("验证码发送中...");
            SortedMap<String, String> paramMap = new TreeMap<>();
            paramMap.put("mobile", phone);
            String timestamp = (new Date().getTime() / 1000) + "";
            paramMap.put("timestamp", timestamp);
            // Only mobile and timestamp are signed; the channel is passed alongside them but is
            // not in the signed map.
            presenter.sendSmsCode(YunMagpieApp.channel, phone, timestamp, AppUtils.signParams(paramMap), response -> {
                if (response.isSuccess()) {
                    ToastUtils.showShort(response.getMessage());
                    dismissLoading();
                    // Checked again because the flag can change while the request is in flight; if
                    // it is set, the countdown is not restarted.
                    if (codeSending) {
                        return;
                    }
                    // Starts the countdown and disables the button so further taps cannot request
                    // another code.
                    countDownTimer.start();
                    tvGetCode.setEnabled(false);
                    tvGetCode.setText("正在发送");
                } else {
                    ToastUtils.showShort(response.getMessage());
                    dismissLoading();
                }
            }, (Throwable throwable) -> {
                // A failed request only closes the loading state; no notice is shown.
                dismissLoading();
            });
        });

        baseBack.getNavigationImageView().setOnClickListener(v -> {
            finish();
        });

        tvPwdLogin.setOnClickListener(v -> {
            ActivityUtils.startActivity(this,LoginActivity.class);
        });

        tvXieyi.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("url", AppConstants.xyxqUrl);
            ActivityNavigator.navigate(this, BaseWebUrlActivity.class,bundle);
        });

        tvYinsi.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("url", AppConstants.xyxqUrl);
            ActivityNavigator.navigate(this, BaseWebUrlActivity.class,bundle);
        });

        ivWxLogin.setOnClickListener(v -> {
            // sendReq only dispatches the authorization request; no reply is handled in this
            // listener.
            if (AppUtils.isWeChatInstalled(this)) {
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_微信登录";
                wxApi.sendReq(req);
            } else {
                ToastUtils.showShort("请优先安装微信");
            }
        });
    }

    @Override
    public void onEvent(@NotNull Disposable viewEvent) {

    }

    @NotNull
    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_login;
    }

    // Used by the countdown timer to update the sending flag
    public static boolean setCodeSending(PhoneLoginActivity activity, boolean codeSending){
        activity.codeSending = codeSending;
        return codeSending;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissLoading();
        // Stops the countdown so it does not keep ticking after the screen is destroyed.
        countDownTimer.cancel();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
