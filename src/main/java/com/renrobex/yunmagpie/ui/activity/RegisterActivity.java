/*
 * Registration screen that binds a phone number. It validates the form, signs the request
 * parameters and submits them through ApiPresenter, and it requests SMS codes with a countdown
 * that locks the code button. Views are injected into public fields; the presenter is built in
 * initData, and the click handlers set up in initListener read it only when a view is tapped. The
 * codeSending flag is shared between the code button handler and the static setCodeSending, which
 * lets outside code such as the countdown class change it. Any key press closes the screen.
 */
package com.renrobex.yunmagpie.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.YunMagpieApp;
import com.renrobex.yunmagpie.base.BaseActivity;
import com.renrobex.yunmagpie.base.BaseWebUrlActivity;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

import com.blankj.utilcode.util.ToastUtils;
import app.base.ActivityView;
import app.base.AppConstants;
import app.api.ApiPresenter;
import app.listener.RegisterCountDown;
import app.util.ActivityNavigator;
import app.util.AppUtils;
import io.reactivex.disposables.Disposable;

import java.util.Date;
import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;

public class RegisterActivity extends BaseActivity implements ActivityView {


    @BindView(R.id.base_title_layout)
    public CrosheTabBarLayout baseTitleLayout;
    @BindView(R.id.edit_phone)
    public AppCompatEditText editPhone;
    @BindView(R.id.edit_code)
    public AppCompatEditText editCode;
    @BindView(R.id.tv_get_code)
    public AppCompatTextView tvGetCode;
    @BindView(R.id.edit_pwd)
    public AppCompatEditText editPwd;
    @BindView(R.id.edi_invitation_code)
    public AppCompatEditText ediInvitationCode;
    @BindView(R.id.box_agree)
    public AppCompatCheckBox boxAgree;
    @BindView(R.id.tv_xieyi)
    public AppCompatTextView tvXieyi;
    @BindView(R.id.btn_sure)
    public AppCompatButton btnSure;
    @BindView(R.id.tv_login)
    public AppCompatTextView tvLogin;

    /**
     * Stays null until initData runs; a tap that reaches presenter earlier would fail.
     */
    public ApiPresenter presenter;
    /**
     * While true, taps on the code button do nothing and a late success response does not restart
     * the countdown.
     */
    public boolean codeSending;
    /**
     * Passes 60 000 ms total with a 1 000 ms tick interval to the countdown; it receives this
     * activity and is started only after the server accepts a code request.
     */
    public CountDownTimer countDownTimer = new RegisterCountDown(this, 60 * 1000, 1000);

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }


    @Override
    public void initView() {

    }

    @Override
    public void initExtra() {


    }

    @Override
    public void initListener() {
        // Validates in a fixed order and stops at the first failure with a toast: phone, then SMS
        // code, then the agreement checkbox.
        btnSure.setOnClickListener((v -> {
            String phone = editPhone.getText().toString().trim();
            String code = editCode.getText().toString().trim();
            String pwd = editPwd.getText().toString().trim();
            String invitationCode = ediInvitationCode.getText().toString().trim();
            // Values are trimmed first, so input made only of spaces counts as empty.
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showShort("请输入手机号");
                return;
            }
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showShort("请输入短信验证码");
                return;
            }
            if (!boxAgree.isChecked()) {
                ToastUtils.showShort("请优先阅读并同意用户协议");
                return;
            }
            // A TreeMap keeps the keys sorted, so signParams sees them in a fixed order: mobile,
            // timestamp, yqcode (when present), yzm.
            TreeMap<String, String> map = new TreeMap<>();
            map.put("mobile", phone);
            map.put("yzm", code);
            // The invitation code is optional and its key is left out entirely when empty, so the
            // signature covers only the fields actually sent.
            if (!TextUtils.isEmpty(invitationCode)) {
                map.put("yqcode", invitationCode);
            }
            // Converts milliseconds to whole seconds by integer division, for example
            // 1234567890123 ms gives "1234567890".
            map.put("timestamp", (new Date().getTime() / 1000) + "");
            // The signature is computed before "sign" is added, so it is not part of its own input
            // yet is sent in the same JSON body.
            map.put("sign", AppUtils.signParams(map));
            presenter.registerAccount(AppUtils.buildJsonRequestBody(map), response -> {
                // On success the home screen is opened with "yes" set to true and this screen is
                // finished; on failure only the server's message is shown.
                if (response.isSuccess()) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("yes", true);
                    ActivityNavigator.startActivity(this, HomeActivity.class, bundle);
                    ToastUtils.showShort(response.getMessage());
                    finish();
                } else {
                    ToastUtils.showShort(response.getMessage());
                }
            }, (error) -> {
                Log.i("TAG", error.toString());
            });
        }));

        tvLogin.setOnClickListener((v) -> finish());

        // Unlike the submit handler, the phone number here is not trimmed, so its value may differ
        // from the one later submitted for registration.
        tvGetCode.setOnClickListener((v) -> {


            String phone = editPhone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showLong("请输入手机号");

                return;
            }
            if (codeSending) {

                return;
            }

            TreeMap<String, String> map = new TreeMap<>();
            map.put("mobile", phone);
            // The code request signs only mobile and timestamp, and the same timestamp string is
            // passed both to the signature map and as its own argument so the two match.
            map.put("timestamp", "" + (new Date().getTime() / 1000));
            presenter.sendSmsCode(YunMagpieApp.channel, phone, map.get("timestamp")
                    , AppUtils.signParams(map), (response -> {
                        if (response.isSuccess()) {
                            ToastUtils.showShort(response.getMessage());

                            // Checks the flag again because it may have been set while the request
                            // was in flight, which keeps a second countdown from starting.
                            if (codeSending) {
                                return;
                            }
                            countDownTimer.start();
                            tvGetCode.setEnabled(false);
                            tvGetCode.setText("正在发送");
                        } else {

                            ToastUtils.showShort(response.getMessage());
                        }
                    }), (error) -> {


                    });
        });
        // The title bar's back arrow closes the screen, the same as the login link.
        baseTitleLayout.getNavigationView().setOnClickListener((v) -> {
            finish();
        });
        // Opens the agreement page in the shared web view screen, passing its address under the
        // "url" key.
        tvXieyi.setOnClickListener((v) -> {
            Bundle bundle = new Bundle();
            bundle.putString("url", AppConstants.xyxqUrl);
            ActivityNavigator.startActivity(this, BaseWebUrlActivity.class, bundle);
        });
    }

    @Override
    public void initData() {
        baseTitleLayout.setTitle("绑定手机号");
        presenter = new ApiPresenter(this);
    }




    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes on any key, not just Back, and returns false, so the key is also reported as
        // unhandled.
        finish();
        return false;
    }

    @Override
    public void handleEvent(@NotNull Disposable viewEvent) {

    }

    @NotNull
    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    /**
     * Static so that other classes holding the activity can update the flag; it returns the value
     * it was given so the call can be used inline.
     */
    public static boolean setCodeSending(RegisterActivity activity, boolean codeSending) {

        activity.codeSending = codeSending;
        return codeSending;
    }
}
