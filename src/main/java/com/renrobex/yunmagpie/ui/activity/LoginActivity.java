/*
 * Password and WeChat login screen. The login button validates the trimmed phone and password and
 * sends a signed JSON body. On success it stores the token, mobile and push alias in UserPrefs,
 * optionally remembers the credentials, closes the phone-login screen and opens HomeActivity. The
 * WeChat image sends an SDK auth request; the resulting code arrives through the WxAuth event
 * subscriber, which exchanges it for the same login data. Disposables collected through
 * addDisposable are disposed in onDestroy.
 */
package com.renrobex.yunmagpie.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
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

import com.blankj.utilcode.util.ToastUtils;
import app.common.Base64Util;
import app.base.ActivityView;
import app.base.AppConstants;
import app.api.ApiPresenter;
import app.listener.AgreementCheckListener;
import app.util.ActivityNavigator;
import app.util.AppUtils;
import app.util.UserPrefs;

import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

public class LoginActivity extends BaseActivity implements ActivityView {
    @BindView(R.id.base_back)
    public CrosheTabBarLayout baseBack;
    @BindView(R.id.edit_phone)
    public AppCompatEditText editPhone;
    @BindView(R.id.edit_pwd)
    public AppCompatEditText editPwd;
    @BindView(R.id.box_remeber_box)
    public AppCompatCheckBox boxRemeberBox;
    @BindView(R.id.tv_remeber_pwd)
    public AppCompatTextView tvRemeberPwd;
    @BindView(R.id.tv_forget_pwd)
    public AppCompatTextView tvForgetPwd;
    @BindView(R.id.btn_login)
    public AppCompatButton btnLogin;
    @BindView(R.id.tv_phone_login)
    public AppCompatTextView tvPhoneLogin;
    @BindView(R.id.line_wexin_login)
    public AppCompatImageView lineWexinLogin;
    @BindView(R.id.tv_xieyi)
    public AppCompatTextView tvXieyi;
    @BindView(R.id.tv_yinsi)
    public AppCompatTextView tvYinsi;

    /**
     * Created and registered in initData; the WeChat button uses it to send the auth request.
     */
    public IWXAPI wxApi;
    public ApiPresenter presenter;
    /**
     * Set to the current instance in initData so other code can reach this screen statically.
     */
    public static LoginActivity instance;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initExtra() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        btnLogin.setOnClickListener(v -> {
            String mobile = editPhone.getText().toString().trim();
            String password = editPwd.getText().toString().trim();
            // Empty checks run after trimming, so whitespace-only input counts as empty and no
            // request is sent.
            if (TextUtils.isEmpty(mobile)) {
                ToastUtils.showShort("请输入手机号");
                return;
            }
            if (TextUtils.isEmpty(password)) {
                ToastUtils.showShort("请输入密码");
                return;
            }
            showLoadingMessage("登录中...");
            TreeMap<String, Object> requestBodyParams = new TreeMap<>();
            requestBodyParams.put("appid", YunMagpieApp.channel);
            requestBodyParams.put("mobile", mobile);
            // The password is Base64-encoded before the sign is computed, so the sign covers the
            // encoded value.
            requestBodyParams.put("password", Base64Util.encodeBase64(password));
            requestBodyParams.put("timestamp", System.currentTimeMillis() / 1000 + "");
            // sign is computed over the sorted map before it is inserted, so it never signs
            // itself.
            requestBodyParams.put("sign", AppUtils.signParams(requestBodyParams));
            presenter.loginWithBody(AppUtils.buildJsonRequestBody(requestBodyParams), response -> {
                if (response.isSuccess()) {
                    // With the box checked the trimmed plain password is stored; unchecked, both
                    // stored values are overwritten with empty strings.
                    if (boxRemeberBox.isChecked()) {
                        UserPrefs.savePhone(mobile);
                        UserPrefs.savePassword(password);
                    } else {
                        UserPrefs.savePhone("");
                        UserPrefs.savePassword("");
                    }
                    LoginEntity entity = response.getData();
                    UserPrefs.saveToken(entity.getToken());
                    UserPrefs.saveMobile(entity.getMobile());
                    UserPrefs.savePushAlias(entity.getPush_alias());
                    // Requires PhoneLoginActivity.instance to be non-null, so that screen must
                    // have been created before a login here succeeds.
                    PhoneLoginActivity.instance.finish();
                    ActivityNavigator.navigate((Context) LoginActivity.this, HomeActivity.class);
                    // The loading dialog is dismissed only after HomeActivity is launched, and
                    // then this screen finishes.
                    dismissLoading();
                    finish();
                    ToastUtils.showShort(response.getMessage());
                } else {
                    dismissLoading();
                    ToastUtils.showShort(response.getMessage());
                }
            }, throwable -> {
                // Timeout and unknown-host errors get a toast; a ConnectException or any other
                // error only dismisses the dialog.
                dismissLoading();
                if (throwable instanceof SocketTimeoutException) {
                    ToastUtils.showShort("网络请求超时");
                } else if (throwable instanceof ConnectException) {

                } else if (throwable instanceof UnknownHostException) {
                    ToastUtils.showShort("当前网络不可用，请稍后再试。");
                }
            });
        });
        tvForgetPwd.setOnClickListener(v -> {
            ActivityNavigator.navigate((Context) LoginActivity.this, ForgetPwdActivity.class);
        });
        // Phone login finishes this screen, returning to whatever is below it in the back stack.
        tvPhoneLogin.setOnClickListener(v -> finish());
        boxRemeberBox.setOnCheckedChangeListener(new AgreementCheckListener(this));
        lineWexinLogin.setOnClickListener(v -> {
            // Without WeChat installed, no auth request is sent.
            if (!AppUtils.isWeChatInstalled(this)) {
                ToastUtils.showShort("请优先安装微信");
                return;
            }
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_微信登录";
            wxApi.sendReq(req);
        });
        tvXieyi.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("url", AppConstants.xyxqUrl);
            ActivityNavigator.navigate(LoginActivity.this, BaseWebUrlActivity.class, bundle);
        });
        // Opens the same xyxqUrl page as the agreement link above.
        tvYinsi.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("url", AppConstants.xyxqUrl);
            ActivityNavigator.navigate(LoginActivity.this, BaseWebUrlActivity.class, bundle);
        });
    }

    @Subscribe
    public void WxAuth(String code) {
        // The String event carries either "-2" or "-4", which only dismiss the dialog, or an auth
        // code that is exchanged for login data.
        if (code.equals("-2") || code.equals("-4")) {
            dismissLoading();
        } else {
            showLoadingMessage("登录中...");
            TreeMap<String, Object> params = new TreeMap<>();
            params.put("appid", YunMagpieApp.channel);
            params.put("code", code);
            // Kept in a variable because it is passed as its own argument and must match the
            // signed value.
            String timestamp = System.currentTimeMillis() / 1000 + "";
            params.put("timestamp", timestamp);
            presenter.loginByCode(YunMagpieApp.channel, code, timestamp, AppUtils.signParams(params), response -> {
                if (response.isSuccess()) {
                    LoginEntity entity = response.getData();
                    UserPrefs.saveToken(entity.getToken());
                    UserPrefs.saveMobile(entity.getMobile());
                    ToastUtils.showShort(response.getMessage());
                    UserPrefs.savePushAlias(entity.getPush_alias());
                    dismissLoading();
                    ActivityNavigator.navigate((Context) LoginActivity.this, HomeActivity.class);
                    finish();
                } else {
                    dismissLoading();
                    ToastUtils.showShort(response.getMessage());
                }
            }, throwable -> {
                // Only a timeout gets a toast; every error dismisses the dialog.
                if (throwable instanceof SocketTimeoutException) {
                    ToastUtils.showShort("当前网络状况不佳!");
                }
                dismissLoading();
            });
        }
    }

    /**
     * Null until initData creates the list, so addDisposable before initData would dereference
     * null.
     */
    public List<Disposable> disposables = null;

    @Override
    public void initData() {
        disposables = new LinkedList<>();
        instance = this;
        // The same app id is used to create the API and to register it with WeChat.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        ActivityNavigator.setStatusBarLightMode(this, true);
        presenter = new ApiPresenter(this);
        boxRemeberBox.setChecked(UserPrefs.isRememberPassword());
        // Fields are prefilled only when both a username and a password are stored.
        if (!TextUtils.isEmpty(UserPrefs.getUsername()) && !TextUtils.isEmpty(UserPrefs.getPassword())) {
            editPhone.setText(UserPrefs.getUsername());
            editPwd.setText(UserPrefs.getPassword());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissLoading();
        // Each disposable is disposed in its own try, so one exception does not stop the rest.
        if (disposables != null && disposables.size() > 0) {
            for (int i = 0; i < disposables.size(); i++) {
                try {
                    disposables.get(i).dispose();
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void addDisposable(@NotNull Disposable disposable) {
        // Collected here and disposed in onDestroy.
        disposables.add(disposable);
    }

    @NotNull
    @Override
    public AppCompatActivity getActivity() {
        return this;
    }
}
