/*
 * Confirmation screen shown after a recharge. It sets its title and shows the amount passed in the
 * "money" intent extra, if there is one, and its button closes the screen. The view fields are
 * filled by the matching binding class before initData reads them.
 */
package com.renrobex.yunmagpie.ui.activity;

import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.base.BaseActivity;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

public class RechargeSuccessActivity extends BaseActivity {


    @BindView(R.id.tv_money)
    public AppCompatTextView tvMoney;
    @BindView(R.id.btn_sure)
    public AppCompatButton btnSure;
    @BindView(R.id.title_bar)
    public CrosheTabBarLayout titleBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_success;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }



    @Override
    public void initExtra() {
    }

    @Override
    public void initData() {
        titleBar.setTitle("充值成功");
        // A missing or empty extra leaves the text view with whatever the layout gives it; a value
        // such as "50" is shown after the label prefix.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("money"))) {
            tvMoney.setText("充值金额:" + getIntent().getStringExtra("money"));
        }
        // The only action on this screen just finishes it and returns to whatever started it.
        btnSure.setOnClickListener(view -> finish());
    }
}
