/*
 * Resets a password by phone: one button asks the server to send an SMS code, and the other checks
 * the phone, code and new password and sends a signed reset request. Both requests go through the
 * ApiPresenter made in initData, which the listeners from initListener only read when clicked.
 * Parameters are put into a TreeMap, which sorts them by key, and AppUtils.signParams signs them.
 * After a code is sent, a 60-second countdown starts and the code button is disabled. The
 * requesting flag is read in both listeners, and setRequesting is a static way to set it.
 */
package com.renrobex.yunmagpie.ui.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.YunMagpieApp;
import com.renrobex.yunmagpie.base.BaseActivity;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

import app.common.Base64Util;
import app.base.ActivityView;
import app.api.ApiPresenter;
import app.listener.CodeCountdownTimer;
import app.util.AppUtils;

import app.util.ToastUtils;

import core.event.ViewEvent;

import java.util.Date;
import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;

/**
 * 忘记密码
 */
public class ForgetPwdActivity extends BaseActivity implements ActivityView {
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
    @BindView(R.id.btn_sure)
    public AppCompatButton btnSure;

    /**
     * Created with the activity: 60000 ms in total with a 1000 ms tick, so it counts 60 one-second
     * steps; it is started only after a successful code send.
     */
    public CountDownTimer countDownTimer=new CodeCountdownTimer(this,60000, 1000);
    public boolean requesting;
    public ApiPresenter presenter;

    /**
     * Stores the flag and returns the same value, e.g. setRequesting(activity, true) returns true.
     */
    public static boolean setRequesting(ForgetPwdActivity activity, boolean requesting) {
        activity.requesting = requesting;
        return requesting;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initExtra() {

    }

    @Override
    public void initListener() {
        btnSure.setOnClickListener(view -> {
            // All three inputs are trimmed, so a field holding only spaces counts as empty and the
            // checks below reject it.
            String phone=editPhone.getText().toString().trim();
            String code=editCode.getText().toString().trim();
            String pwd=editPwd.getText().toString().trim();
            if (TextUtils.isEmpty(phone)){
                ToastUtils.showShort("请输入手机号");
                return;
            }
            if (TextUtils.isEmpty(code)){
                ToastUtils.showShort("请输入验证码");
                return;
            }
            if (TextUtils.isEmpty(pwd)){
                ToastUtils.showShort("请输入密码");
                return;
            }
            // A TreeMap keeps its keys sorted (appid, mobile, newpwd, timestamp, yzm), so
            // signParams sees the same order whatever order they were put in.
            TreeMap<String,Object> params=new TreeMap<>();
            params.put("appid", YunMagpieApp.channel);
            params.put("mobile",phone);
            params.put("yzm",code);
            // The new password is sent as Base64 of the trimmed text.
            params.put("newpwd", Base64Util.encodeBase64(pwd));
            // Seconds since the epoch, from integer division of milliseconds: 12,345,678 ms
            // becomes "12345".
            params.put("timestamp",""+new Date().getTime()/1000);
            // The sign is computed before its own key is added, so it covers the other five
            // entries only.
            params.put("sign", AppUtils.signParams(params));
            presenter.resetPassword(AppUtils.buildJsonRequestBody(params), response -> {
                if (response.isSuccess()){
                    ToastUtils.showShort(response.getMessage());
                    // The server message is toasted before finish, so it stays visible after the
                    // screen closes.
                    finish();
                    if (requesting){

                    }else {

                    }
                }else {
                    ToastUtils.showShort(response.getMessage());
                }
            },e->{

            });
        });
        tvGetCode.setOnClickListener(view -> {
            // This value is not trimmed, unlike the reset path, so a phone made only of spaces
            // passes the empty check here.
            String phone=editPhone.getText().toString();
            if (TextUtils.isEmpty(phone)){
                ToastUtils.showLong("请输入手机号");
                return;
            }
            // While requesting is true, a tap does nothing.
            if (requesting){

            }else {
                TreeMap<String,Object> map=new TreeMap<>();
                map.put("mobile",phone);
                // One timestamp string goes both into the signed map and into the request, so the
                // signature and the value that is sent match.
                String timestamp=""+new Date().getTime()/1000;
                map.put("timestamp",timestamp);
                // Only mobile and timestamp are signed for the code request; the channel is passed
                // to the call but is not in the signed map.
                presenter.sendSmsCode(YunMagpieApp.channel,phone,timestamp,AppUtils.signParams(map),response -> {
                    if (response.isSuccess()){
                        ToastUtils.showShort(response.getMessage());
                        if (requesting){

                        }else {
                            // The countdown runs only after the server confirms the send;
                            // disabling the button blocks more taps while it runs.
                            countDownTimer.start();
                            tvGetCode.setEnabled(false);
                            tvGetCode.setText("正在发送");
                        }
                    }else {
                        ToastUtils.showShort(response.getMessage());
                    }
                },e->{

                });
            }
        });
    }

    @Override
    public void initData() {
        baseTitleLayout.setTitle("忘记密码");
        // Must be set before either button is tapped, because both listeners call it.
        presenter=new ApiPresenter(this);
    }

    @Override
    public void onEvent(@NotNull ViewEvent viewEvent) {

    }

    @NotNull
    @Override
    public AppCompatActivity getActivity() {
        return this;
    }
}
