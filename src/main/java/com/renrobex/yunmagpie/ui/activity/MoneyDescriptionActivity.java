/*
 * Shows a fixed tariff note as coloured rich text under a title, with a button that closes the
 * screen. The base class takes the layout from getLayoutId and calls the init hooks, of which only
 * initData and initListener do work. Both rely on the bound view fields already being set.
 */
package com.renrobex.yunmagpie.ui.activity;

import android.text.Html;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.base.BaseActivity;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

public class MoneyDescriptionActivity extends BaseActivity {
    @BindView(R.id.base_title_layout)
    public CrosheTabBarLayout baseTitleLayout;

    @BindView(R.id.tv_state)
    public AppCompatTextView tvState;

    @BindView(R.id.btn_sure)
    public AppCompatButton btnSure;
    /**
     * Red font spans mark the prices and black spans the surrounding text. Html.fromHtml turns
     * these tags into styled text when initData runs.
     */
    public String htmlDescription = "<font color='#000000' font-size='14'>3.普通、快递、多变量短信发送扣费</font>"+
                             "<font color='#ff0000' font-size='14'>5分/条</font><font color='#000000' font-size='14'>。现在充值有赠送，低至</font>"+
                             "<font color='#ff0000' font-size='14'>4分/条左右</font><font color='#000000' font-size='14'>。营销每条扣</font>"+
                             "<font color='#ff0000' font-size='14'>6分</font><font color='#000000' font-size='14'>。现有充值有赠送。低至</font>"+
                             "<font color='#ff0000' font-size='14'>5分/条</font><font color='#000000' font-size='14'>。</font>" ;

    @Override
    public int getLayoutId() {
        return R.layout.activity_money_description;
    }

    @Override
    public void initData() {
        baseTitleLayout.setTitle("资费说明");
        tvState.setText(Html.fromHtml(htmlDescription));
    }

    @Override
    public void initView() {

    }

    @Override
    public void initExtra() {

    }

    @Override
    public void initListener() {
            // Confirming only finishes the activity and passes nothing back.
            btnSure.setOnClickListener(view->finish());
    }

}
