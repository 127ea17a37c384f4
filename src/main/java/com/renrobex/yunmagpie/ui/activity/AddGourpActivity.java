/*
 * Screen for creating a group from one text field. initData builds an ApiPresenter with this
 * activity as its view. On submit, initListener rejects an empty name; otherwise it builds a
 * signed, timestamped parameter map, turns it into a JSON body and sends it with addGroup. The
 * server message is toasted in both outcomes, and the screen finishes only on success.
 */
package com.renrobex.yunmagpie.ui.activity;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.base.BaseActivity;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

import com.blankj.utilcode.util.ToastUtils;

import app.base.ActivityView;
import app.api.ApiPresenter;
import app.util.AppUtils;

import io.reactivex.disposables.Disposable;

import java.net.UnknownHostException;
import java.util.Date;
import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;

/**
 * 添加分组
 */

public class AddGourpActivity extends BaseActivity implements ActivityView {
    @BindView(R.id.base_title_layout)
    public CrosheTabBarLayout baseTitleLayout;
    @BindView(R.id.ed_gourp_name)
    public AppCompatEditText edGourpName;
    @BindView(R.id.btn_submit)
    public AppCompatButton btnSubmit;

    public ApiPresenter apiService;

    @Override
    public void initView() {

    }

    @Override
    public void initExtra() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_gourp;
    }

    @Override
    public void initData() {
        baseTitleLayout.setTitle("添加分组");
        apiService = new ApiPresenter(this);
    }

    @Override
    public void initListener() {
        btnSubmit.setOnClickListener(view -> {
            String gourpName = edGourpName.getText().toString();
            // isEmpty rejects only a zero-length name, so a name made of spaces passes and is sent
            // as typed.
            if (TextUtils.isEmpty(gourpName)) {
                ToastUtils.showShort("请输入分组名称");
            } else {
                // A TreeMap keeps its keys sorted, here name then timestamp. sign is added only
                // after signParams has read the map, so the signature is not part of its own
                // input.
                TreeMap<String, Object> params = new TreeMap<>();
                params.put("name", gourpName);
                // Whole seconds by long division, e.g. 12345 ms becomes 12. Unlike the other
                // screens here, the value is put as a Long, not a String.
                params.put("timestamp", new Date().getTime() / 1000);
                params.put("sign", AppUtils.signParams(params));
                apiService.addGroup(AppUtils.buildJsonRequestBody(params), response -> {
                    if (response.isSuccess()) {
                        ToastUtils.showShort(response.getMessage());
                        finish();
                    } else {
                        ToastUtils.showShort(response.getMessage());
                    }
                }, throwable -> {
                    // An unknown-host error gets a network message. Other failures get a general one.
                    if (throwable instanceof UnknownHostException) {
                        ToastUtils.showShort("网络未链接,请链接后重试。");
                    } else {
                        ToastUtils.showShort("添加分组失败,请稍后重试。");
                    }
                });
            }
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
