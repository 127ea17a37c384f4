/*
 * Screen for binding an invite code once. initData fills and locks the form when the sjyqm extra
 * already holds a code. Otherwise a tap on the button checks that the field is non-empty and asks
 * for confirmation in a dialog, and only the confirm callback calls bindInviteCode. That method
 * signs appid, yq_code and timestamp and sends the map with submitInviteCode, closing the screen
 * on success and toasting otherwise.
 */
package com.renrobex.yunmagpie.ui.activity;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.YunMagpieApp;
import com.renrobex.yunmagpie.base.BaseActivity;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

import com.blankj.utilcode.util.ToastUtils;

import app.base.ActivityView;
import app.api.ApiPresenter;
import app.util.AppUtils;
import app.dialog.misc.DialogHelper;

import io.reactivex.disposables.Disposable;

import java.util.Date;
import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;

public class BindInviteCodeActivity extends BaseActivity implements ActivityView {
    @BindView(R.id.title_bar)
    public CrosheTabBarLayout titleBar;
    @BindView(R.id.ed_invite_code)
    public AppCompatEditText edInviteCode;
    @BindView(R.id.btn_sure)
    public AppCompatButton btnSure;
    public ApiPresenter apiService;

    @Override
    public void initView() {

    }

    @Override
    public void initExtra() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_invite_code;
    }

    @Override
    public void initData() {
        titleBar.setTitle("绑定邀请码");
        apiService = new ApiPresenter(this);
        // A null or empty extra leaves the form editable. A non-empty one disables both the field
        // and the button, so the bind flow below cannot start.
        String sjyqm = getIntent().getStringExtra("sjyqm");
        if (!TextUtils.isEmpty(sjyqm)) {
            edInviteCode.setText(sjyqm);
            btnSure.setText("已绑定");
            btnSure.setEnabled(false);
            edInviteCode.setEnabled(false);
        }
    }

    @Override
    public void initListener() {
        btnSure.setOnClickListener(view -> {
            String inviteCode = edInviteCode.getText().toString();
            if (TextUtils.isEmpty(inviteCode)) {
                ToastUtils.showShort("请输入邀请码");
            } else {
                DialogHelper dialogHelper = new DialogHelper();
                dialogHelper.showCustomSureDialog(this, "温馨提示", "一旦邀请码绑定成功则不可修改， 请谨慎绑定？",
                        "确认绑定", sureDialog -> {
                            // Sends the text read when the button was tapped, not the field's text
                            // at the moment of confirmation.
                            bindInviteCode(inviteCode);
                        }, cancelDialog -> {
                        });
            }
        });
    }

    private void bindInviteCode(String inviteCode) {
        TreeMap<String, Object> params = new TreeMap<>();
        // appid is inside the signed map here, and the map itself, rather than a JSON body, is
        // handed to submitInviteCode.
        params.put("appid", YunMagpieApp.channel);
        params.put("yq_code", inviteCode);
        // Seconds as a String, e.g. 12345 ms gives "12".
        params.put("timestamp", "" + new Date().getTime() / 1000);
        params.put("sign", AppUtils.signParams(params));
        apiService.submitInviteCode(params, response -> {
            if (response.isSuccess()) {
                ToastUtils.showShort("绑定成功");
                // The screen closes only on success. Failures from the call's error path show a
                // message.
                finish();
            } else {
                ToastUtils.showShort(response.getMessage());
            }
        }, throwable -> {
            ToastUtils.showShort("绑定失败，请稍后重试");
        });
    }

    @Override
    public void onLifecycleEvent(@NotNull Disposable event) {

    }

    @NotNull
    @Override
    public AppCompatActivity getHostActivity() {
        return this;
    }
}
