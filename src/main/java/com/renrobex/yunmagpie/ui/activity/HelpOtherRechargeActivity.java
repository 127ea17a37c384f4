/*
 * Screen for recharging on behalf of another person. It supplies its layout id to BaseActivity and
 * receives eight views bound by ButterKnife. In initData it only sets the title bar text; the
 * extra, view and listener hooks are empty, so the pay checkboxes and recharge button get no
 * behaviour here.
 */
package com.renrobex.yunmagpie.ui.activity;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.base.BaseActivity;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

public class HelpOtherRechargeActivity extends BaseActivity {
    /**
     * Each annotated field is filled by HelpOtherRechargeActivity_ViewBinding, which looks the id
     * up and checks it against the field's type.
     */
    @BindView(R.id.title_bar)
    public CrosheTabBarLayout titleBar;
    @BindView(R.id.box_wx_pay)
    public AppCompatCheckBox boxWxPay;
    @BindView(R.id.line_wx_pay)
    public LinearLayoutCompat lineWxPay;
    @BindView(R.id.box_ali_pay)
    public AppCompatCheckBox boxAliPay;
    @BindView(R.id.line_ali_pay)
    public LinearLayoutCompat lineAliPay;
    @BindView(R.id.tv_price)
    public AppCompatTextView tvPrice;
    @BindView(R.id.linetop)
    public LinearLayout linetop;
    @BindView(R.id.btn_recharge)
    public AppCompatButton btnRecharge;

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_other_recharge;
    }

    @Override
    public void initExtra() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // Needs titleBar already bound; if binding has not run before initData, this dereferences
        // null.
        titleBar.setTitle("为他人充值");
    }
}
