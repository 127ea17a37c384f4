/*
 * Lets the user set a new password. The confirm button checks the two entries, builds a signed
 * request and passes it to the ApiPresenter created in initData, so initData must have run before
 * the button is pressed. On a successful response the screen closes, a sticky ForbiddenEvent is
 * posted, and an already stored password is replaced with the new one. On a server or network
 * failure a toast explains the problem.
 */
package com.renrobex.yunmagpie.ui.activity;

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
import app.event.ForbiddenEvent;
import app.base.ActivityView;
import app.api.ApiPresenter;
import app.util.AppUtils;
import app.util.UserPrefs;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.Date;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

import org.jetbrains.annotations.NotNull;

public class UpdatePwdActivity extends BaseActivity implements ActivityView {

    @BindView(R.id.base_title_layout)
    public CrosheTabBarLayout baseTitleLayout;
    @BindView(R.id.edit_pwd)
    public AppCompatEditText editPwd;
    @BindView(R.id.edit_again_pwd)
    public AppCompatEditText editAgainPwd;
    @BindView(R.id.tv_get_code)
    public AppCompatTextView tvGetCode;
    @BindView(R.id.btn_sure)
    public AppCompatButton btnSure;
    public ApiPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_pwd;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
        // Both inputs are trimmed, so a value of only spaces counts as empty. The checks run in
        // order: first field empty, then second field empty, then a mismatch. Each failed check
        // shows its own toast and returns before anything is sent.
        btnSure.setOnClickListener(view -> {
            String pwd = editPwd.getText().toString().trim();
            String againPwd = editAgainPwd.getText().toString().trim();
            if (TextUtils.isEmpty(pwd)) {
                ToastUtils.showShort("请输入密码");
                return;
            } else if (TextUtils.isEmpty(againPwd)) {
                ToastUtils.showShort("请再次输入您的密码");
                return;
            } else if (!pwd.equals(againPwd)) {
                ToastUtils.showShort("两次密码输入不一致");
                return;
            }

            // A TreeMap iterates in key order, so signParams always sees the parameters in the
            // same sorted sequence.
            TreeMap<String, String> map = new TreeMap<>();
            map.put("appid", YunMagpieApp.channel);
            map.put("password", Base64Util.encodeBase64(pwd));
            map.put("confirmpwd", Base64Util.encodeBase64(againPwd));
            // Seconds since the epoch, by integer division; for example 12345678 ms becomes 12345.
            map.put("timestamp", "" + new Date().getTime() / 1000);
            // Put last, so the signature is computed over every other entry and not over itself.
            map.put("sign", AppUtils.signParams(map));
            presenter.updatePassword(AppUtils.buildJsonRequestBody(map), response -> {
                if (response.isSuccess()) {
                    ToastUtils.showShort(response.getMessage());
                    finish();
                    // Posted as sticky so that a subscriber which registers after this screen has
                    // finished still receives it.
                    EventBus.getDefault().postSticky(new ForbiddenEvent());
                    // The stored password is overwritten only when one was saved before. A user
                    // who never saved theirs still has none stored.
                    if (UserPrefs.isPasswordSaved()) {
                        UserPrefs.savePassword(againPwd);
                    }
                } else
                    ToastUtils.showShort(response.getMessage());
            }, throwable -> {
                // Covers errors raised by the call itself rather than a failure reply; the toast
                // asks the user to check the network and retry.
                ToastUtils.showShort("修改失败，请检查网络后重试");
            });
        });
    }

    @Override
    public void initExtra() {
    }

    @Override
    public void initData() {
        baseTitleLayout.setTitle("修改密码");
        presenter = new ApiPresenter(this);
    }

    @Override
    @NotNull
    public AppCompatActivity getActivity() {
        return this;
    }

    @Override
    public void onEvent(@NotNull Disposable event) {

    }
}
