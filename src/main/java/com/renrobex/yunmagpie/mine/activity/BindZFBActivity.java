/*
 * Binds an Alipay account after SMS verification. initData picks between an empty form and a
 * read-only view of an existing binding, based on the "title" extra, and fills the phone from
 * UserPrefs in both cases. The code link sends a signed SMS request. While codeSent is false, a
 * successful send starts the shared countdown timer and disables the link. The bind button checks
 * four inputs and sends them in a signed JSON request, closing the screen on success. This class
 * never assigns codeSent except through the static setCodeSent accessor.
 */
package com.renrobex.yunmagpie.mine.activity;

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
import com.renrobex.yunmagpie.http.BaseResponse;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

import app.api.ApiPresenter;
import app.base.ActivityView;
import app.mine.callbacks.CodeCountDownTimer;
import app.util.AppUtils;
import app.util.UserPrefs;
import app.util.ToastUtils;

import core.event.ViewEvent;

import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;

public class BindZFBActivity extends BaseActivity implements ActivityView {
    @BindView(R.id.title_bar)
    public CrosheTabBarLayout titleBar;
    @BindView(R.id.ed_real_name)
    public AppCompatEditText edRealName;
    @BindView(R.id.ed_zfb_account)
    public AppCompatEditText edZfbAccount;
    @BindView(R.id.ed_phone)
    public AppCompatEditText edPhone;
    @BindView(R.id.ed_code)
    public AppCompatEditText edCode;
    @BindView(R.id.tv_get_code)
    public AppCompatTextView tvGetCode;
    @BindView(R.id.btn_bind)
    public AppCompatButton btnBind;

    public ApiPresenter presenter;

    /**
     * False by default, so the first successful send starts the timer.
     */
    public boolean codeSent;
    /**
     * One timer is created with the activity and reused across sends. It is given this activity, a
     * total of 60000 ms and a step of 1000 ms, which is sixty seconds counted one second at a
     * time.
     */
    public CountDownTimer countDownTimer = new CodeCountDownTimer(this,60000L,1000L);

    /**
     * Returns the value that was passed in, not the previous one.
     */
    public static boolean setCodeSent(BindZFBActivity activity, boolean codeSent) {
        activity.codeSent = codeSent;
        return codeSent;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_zfb;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initExtra() {

    }

    @Override
    public void onViewEvent(@NotNull ViewEvent event) {

    }

    @Override
    @NotNull
    public AppCompatActivity getActivity() {
        return this;
    }

    @Override
    public void initData() {

        presenter = new ApiPresenter(this);
        // With no "title" extra this is a new binding. Otherwise the extras show the existing
        // account and the bind button is disabled and restyled.
        if (TextUtils.isEmpty(getIntent().getStringExtra("title"))){
            titleBar.setTitle("绑定支付宝");
        }else {
            titleBar.setTitle(getIntent().getStringExtra("title"));
            // The "phone" extra fills the account field, not the phone field; the phone field is
            // filled from UserPrefs below.
            edZfbAccount.setText(getIntent().getStringExtra("phone"));
            edRealName.setText(getIntent().getStringExtra("realname"));
            btnBind.setEnabled(false);
            btnBind.setText("已绑定");
            btnBind.setTextColor(getResources().getColor(R.color.black_corlor));
            btnBind.setBackgroundResource(R.drawable.button_weixin_login_bg);

        }

        // Runs in both modes, so the SMS code can be requested without typing a phone number.
        edPhone.setText(UserPrefs.getPhone());
    }

    @Override
    public void initListener() {
        btnBind.setOnClickListener(view -> {
            // Values are trimmed, so input made only of spaces becomes empty and fails the checks
            // below.
            String realName = edRealName.getText().toString().trim();
            String zfbAccount = edZfbAccount.getText().toString().trim();
            String phone = edPhone.getText().toString().trim();
            String code = edCode.getText().toString().trim();

            if (TextUtils.isEmpty(realName)) {
                ToastUtils.show("请输入您的真实姓名");
                return;
            }

            if (TextUtils.isEmpty(zfbAccount)) {
                ToastUtils.show("请输入您的支付宝账号");
                return;
            }

            if (TextUtils.isEmpty(phone)) {
                ToastUtils.show("请输入您的手机号");
                return;
            }

            if (TextUtils.isEmpty(code)) {
                ToastUtils.show("请输入短信验证码");
                return;
            }
            // Sorted for signing, the keys are accounts, mobile, realname, timestamp, yzm. The
            // signature is put after signParams has read them.
            TreeMap<String, String> treeMap = new TreeMap<>();
            treeMap.put("realname", realName);
            treeMap.put("mobile", phone);
            treeMap.put("accounts", zfbAccount);
            treeMap.put("yzm", code);
            treeMap.put("timestamp", System.currentTimeMillis() / 1000 + "");
            treeMap.put("sign", AppUtils.signParams(treeMap));

            presenter.bindAlipay(AppUtils.buildJsonRequestBody(treeMap), (BaseResponse<Object> response) -> {
                if (response.isSuccess()) {
                    ToastUtils.show(response.getMessage());
                    finish();
                } else {
                    ToastUtils.show(response.getMessage());
                }
            }, error -> {

            });
        });

        tvGetCode.setOnClickListener(view -> {
            final String phone = edPhone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showNotice("请输入手机号");
                return;
            }
            // Only mobile and timestamp are signed. The appid is passed to sendSmsCode as a
            // separate argument and is not part of the signature.
            TreeMap<String, String> map = new TreeMap<>();
            map.put("mobile", phone);
            // The timestamp is held in a local variable so the value that is signed is the same
            // value that is sent.
            String timestamp = System.currentTimeMillis() / 1000 + "";
            map.put("timestamp", timestamp);
            presenter.sendSmsCode(YunMagpieApp.channel, phone, timestamp, AppUtils.signParams(map), (BaseResponse<Object> response) -> {
                if (response.isSuccess()) {
                    ToastUtils.show(response.getMessage());
                    // The timer starts only while codeSent is false, so a send made while that
                    // flag is true leaves the timer and the link as they are.
                    if (!codeSent) {
                        countDownTimer.start();
                        // The link is disabled here, and nothing in this class enables it again.
                        tvGetCode.setEnabled(false);
                        tvGetCode.setText("正在发送");

                    }

                } else {
                    ToastUtils.show(response.getMessage());
                }
            }, error -> {

            });
        });
    }
}
