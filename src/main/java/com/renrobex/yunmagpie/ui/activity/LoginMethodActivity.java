/*
 * Screen for choosing how to log in. Three tappable views each open another activity through
 * ActivityNavigator: phone login, password login or registration. getLayoutId names the layout,
 * initListener wires the clicks, and initData makes the window transparent with a light-mode
 * status bar and creates the presenter. The @BindView fields are filled by
 * LoginMethodActivity_ViewBinding and stay null until that binding runs.
 */
package com.renrobex.yunmagpie.ui.activity;

import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.base.BaseActivity;

import app.api.ApiPresenter;
import app.base.ActivityView;
import app.util.ActivityNavigator;

import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

public class LoginMethodActivity extends BaseActivity implements ActivityView{

    @BindView(R.id.line_phone_login)
    public LinearLayout linePhoneLogin;

    @BindView(R.id.line_pwd_method)
    public LinearLayout linePwdMethod;

    @BindView(R.id.tv_login_method)
    public AppCompatTextView tvLoginMethod;

    /**
     * Assigned in initData with this activity as its view; it is null before then.
     */
    public ApiPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_method;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initExtra() {

    }

    @Override
    public void initListener() {

        linePhoneLogin.setOnClickListener(view -> ActivityNavigator.start(this, PhoneLoginActivity.class));

        linePwdMethod.setOnClickListener(view -> ActivityNavigator.start(this, LoginActivity.class));

        // The "login method" text leads to RegisterActivity, not to another login screen.
        tvLoginMethod.setOnClickListener(view -> ActivityNavigator.start(this, RegisterActivity.class));

    }

    @Override
    public void initData() {
        com.leaf.library.StatusBarUtil.setTransparentForWindow(this);
        // Light mode is switched on after the window has been made transparent.
        ActivityNavigator.setStatusBarLightMode(this,true);
        presenter = new ApiPresenter(this);
    }

    @Override
    public void handleEvent(@NotNull Disposable viewEvent) {

    }

    @NotNull
    @Override
    public AppCompatActivity getActivity() {
        return this;
    }
}
