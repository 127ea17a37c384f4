/*
 * Screen that only supplies the activity_base_web layout. Every other hook is empty and no view
 * fields are declared, so nothing is bound, loaded or listened to here.
 */
package com.renrobex.yunmagpie.ui.activity;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.base.BaseActivity;

public class BaseWebActivity extends BaseActivity {
    @Override
    public void initView() {

    }

    @Override
    public void initExtra() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_web;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
