/*
 * Creates a new signature, or edits an existing one when the launching intent carries a sign_name
 * extra. In initData that extra switches the title and button text and pre-fills the field. On
 * submit it also decides whether a confirmation dialog runs before updateSign, or createSign is
 * called directly. Both paths send the name and a seconds timestamp, signed over the sorted
 * parameters, and close the screen on success.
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
import app.dialog.misc.DialogHelper;
import app.util.AppUtils;

import io.reactivex.disposables.Disposable;

import java.util.Date;
import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;

public class CreateSignActivity extends BaseActivity implements ActivityView {
    @BindView(R.id.base_title_layout)
    public CrosheTabBarLayout baseTitleLayout;
    @BindView(R.id.btn_submit)
    public AppCompatButton btnSubmit;
    @BindView(R.id.ed_sign)
    public AppCompatEditText edSign;


    public ApiPresenter presenter;

    @Override
    public void initListener() {
        btnSubmit.setOnClickListener(v -> {
            String text = edSign.getText().toString();
            // An empty name stops here with a toast and no request.
            if (TextUtils.isEmpty(text)) {
                ToastUtils.showShort("请输入要设置的签名");
                return;
            }
            // TreeMap keeps the keys sorted for signing.
            TreeMap<String, String> map = new TreeMap<>();
            map.put("name", text);
            map.put("timestamp", "" + new Date().getTime() / 1000);
            // Edit mode is detected by sign_name, but the id sent comes from the separate sign_id
            // extra.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("sign_name"))) {
                map.put("sign_id", getIntent().getStringExtra("sign_id"));
                // The signature is added after sign_id so it covers the id as well.
                map.put("sign", AppUtils.signParams(map));
                DialogHelper dialogHelper = new DialogHelper();
                // Cancelling the dialog sends nothing; only confirming calls updateSign.
                dialogHelper.showCancelableDialog(this, "提示", "修改后此签名需要重新审核哦！", dialog -> {
                    presenter.updateSign(AppUtils.buildJsonRequestBody(map), baseResponse -> {
                        if (baseResponse.isSuccess()) {
                            ToastUtils.showShort(baseResponse.getMessage());
                            finish();
                        } else {
                            ToastUtils.showShort(baseResponse.getMessage());
                        }
                    }, error -> {
                        ToastUtils.showShort("修改失败，请稍后重试");
                    });
                }, dialog -> {

                });
            } else {
                // In create mode the map holds only name and timestamp when it is signed.
                map.put("sign", AppUtils.signParams(map));
                presenter.createSign(AppUtils.buildJsonRequestBody(map), baseResponse -> {
                    if (baseResponse.isSuccess()) {
                        ToastUtils.showShort(baseResponse.getMessage());
                        finish();
                    } else {
                        ToastUtils.showShort(baseResponse.getMessage());
                    }
                }, error -> {
                    ToastUtils.showShort("创建失败，请稍后重试");
                });
            }
        });
    }

    @Override
    public void initData() {
        presenter = new ApiPresenter(this);
        // The same extra check as submit, so the title and button match the request that will be
        // sent.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("sign_name"))) {
            baseTitleLayout.setTitle("修改签名");
            edSign.setText(getIntent().getStringExtra("sign_name"));
            btnSubmit.setText("确定修改");
        } else {
            baseTitleLayout.setTitle("创建签名");
        }
    }

    @Override
    public void onEvent(@NotNull Disposable viewEvent) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_sign;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initExtra() {

    }

    @NotNull
    @Override
    public AppCompatActivity getActivity() {
        return this;
    }
}
