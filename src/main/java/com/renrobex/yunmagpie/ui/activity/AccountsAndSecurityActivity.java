/*
 * Settings screen with a title bar and two tappable rows. initData sets the title text, and
 * initListener makes the password row and the unbind row each start their own activity. The three
 * view fields are public so AccountsAndSecurityActivity_ViewBinding can assign them; they are null
 * until that binding's constructor runs and again after its unbind.
 */
package com.renrobex.yunmagpie.ui.activity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.base.BaseActivity;
import com.renrobex.yunmagpie.mine.activity.AccountsBindMangaeActivity;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

import com.blankj.utilcode.util.ActivityUtils;

public class AccountsAndSecurityActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    public CrosheTabBarLayout titleBar;
    @BindView(R.id.line_jie_bang)
    public LinearLayoutCompat lineJieBang;
    @BindView(R.id.tv_update_pwd)
    public AppCompatTextView tvUpdatePwd;

    @Override
    public void initView() {

    }

    @Override
    public void initExtra() {

    }

    @Override
    public int getLayoutId() {
        // Supplies the layout that must contain the ids title_bar, line_jie_bang and
        // tv_update_pwd, because the binding class requires all three.
        return R.layout.activity_accounts_and_security;
    }

    @Override
    public void initData() {
        titleBar.setTitle("账号与安全");
    }

    @Override
    public void initListener() {
        // The password row and the unbind row each open a separate screen, passing only this
        // activity and the target class to ActivityUtils.startActivity.
        tvUpdatePwd.setOnClickListener(view -> {
            ActivityUtils.startActivity(AccountsAndSecurityActivity.this, UpdatePwdActivity.class);
        });
        lineJieBang.setOnClickListener(view -> {
            ActivityUtils.startActivity(AccountsAndSecurityActivity.this, AccountsBindMangaeActivity.class);
        });
    }
}
