/*
 * Screen that only inflates activity_call_phone_setting; all of its init hooks are empty, so it
 * has no listeners or data of its own.
 */
package com.renrobex.yunmagpie.ui.activity;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.base.BaseActivity;

public class CallPhoneSettingActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_call_phone_setting;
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

    }
}
