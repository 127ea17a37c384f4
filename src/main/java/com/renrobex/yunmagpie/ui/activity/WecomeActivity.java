/*
 * Welcome screen that, once initData runs, posts message 0 to its WelcomeHandler after a 200 ms
 * delay; the handler, which is given this activity, decides what happens next.
 */
package com.renrobex.yunmagpie.ui.activity;

import android.os.Handler;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.base.BaseActivity;

import app.listener.WelcomeHandler;

/**
 * 欢迎界面
 */
public class WecomeActivity extends BaseActivity {

    public Handler handler = new WelcomeHandler(this);

    @Override
    public int getLayoutId() {
        return R.layout.activity_wecome;
    }

    @Override
    public void initView() {


    }

    @Override
    public void initExtra() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        handler.sendEmptyMessageDelayed(0, 200);
    }
}
