/*
 * Runs the withdrawal screen. initData signs a request, loads the withdrawal info, shows the bound
 * account and the balance, and keeps the account in txAccount for later clicks. The "all" link
 * copies the whole-number part of the shown balance into the amount field. Submit checks the typed
 * amount, sends it signed to the server and closes the screen on success. The account link opens
 * BindZFBActivity and passes the current account details when an account is known.
 */
package com.renrobex.yunmagpie.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.base.BaseActivity;
import com.renrobex.yunmagpie.entity.WithdrwaInfoEntity;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

import app.util.ToastUtils;
import app.base.ActivityView;
import app.api.ApiPresenter;
import app.util.ActivityNavigator;
import app.util.AppUtils;

import core.event.ViewEvent;

import java.math.BigDecimal;
import java.util.Date;
import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;

/**
 * @Description: 提现界面
 */
public class WithdrawActivity extends BaseActivity implements ActivityView {

    /**
     * Filled in by WithdrawActivity_ViewBinding and set back to null when it unbinds.
     */
    @BindView(R.id.title_bar)
    public CrosheTabBarLayout titleBar;
    @BindView(R.id.tv_money)
    public AppCompatTextView tvMoney;
    @BindView(R.id.tv_bind_zfb)
    public AppCompatTextView tvBindZfb;
    @BindView(R.id.ed_withdraw_money)
    public AppCompatEditText edWithdrawMoney;
    @BindView(R.id.tv_all)
    public AppCompatTextView tvAll;
    @BindView(R.id.btn_submit)
    public AppCompatButton btnSubmit;

    /**
     * Created in initData; the submit click uses it, so initData must run before the first tap.
     */
    public ApiPresenter presenter;
    /**
     * Null until loadWithdrawInfo succeeds; the account click reads it.
     */
    public WithdrwaInfoEntity.TxAccountBean txAccount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initExtra() {

    }

    @Override
    public void initListener() {
        btnSubmit.setOnClickListener((v) -> {
            String money = edWithdrawMoney.getText().toString();
            // Empty input is caught before parsing. The field takes digits only; an amount too long
            // for an int is refused like zero.
            if (TextUtils.isEmpty(money)) {
                ToastUtils.show("请输入提现金额");
                return;
            }
            if (!AppUtils.isPositiveAmount(money)) {
                ToastUtils.show("您没有可以提现的金额!");
                return;
            } else {
                //请求服务器
                TreeMap<String, Object> params = new TreeMap<>();
                // The text exactly as typed is sent, not the parsed number, so "007" goes out as "007".
                params.put("money", money);
                // The timestamp is in whole seconds. sign is computed over money and timestamp
                // before it is added to the map.
                params.put("timestamp", (new Date().getTime()) / 1000 + "");
                params.put("sign", AppUtils.signParams(params));
                presenter.submitRead(AppUtils.buildJsonRequestBody(params),(response -> {
                    // Only a success closes the screen. On failure the message is shown and the
                    // typed amount stays in the field for another try.
                    if (response.isSuccess()) {
                        ToastUtils.show(response.getMessage());
                        finish();
                    } else {
                        ToastUtils.show(response.getMessage());
                    }
                }),(throwable -> {
                    ToastUtils.show("网络异常，请稍后重试");
                }));
            }
        });

        tvBindZfb.setOnClickListener((v) -> {
            Bundle bundle = new Bundle();
            // Before the account loads, or while none is bound, BindZFBActivity opens with an empty bundle.
            if (txAccount != null && !TextUtils.isEmpty(txAccount.getAccounts())) {
                bundle.putString("title", "支付宝账号");
                // The text shown in tvBindZfb, which initData set from the account, is passed as
                // "phone".
                bundle.putString("phone", tvBindZfb.getText().toString());
                bundle.putString("realname", txAccount.getRealname());
            }
            ActivityNavigator.navigate(this, BindZFBActivity.class, bundle);
        });

        tvAll.setOnClickListener((v) -> {
            String money = tvMoney.getText().toString();
            // Parses whatever tvMoney currently shows, which initData set from getBalance.
            BigDecimal decimalMoney = new BigDecimal(money);
            // intValue drops the fraction, e.g. "12.75" becomes "12", so only whole units are
            // filled in.
            edWithdrawMoney.setText(decimalMoney.intValue() + "");
        });

    }

    @Override
    public void initData() {
        titleBar.setTitle("提现");
        presenter = new ApiPresenter(this);

        presenter = new ApiPresenter(this);
        // Only the timestamp is signed here, the same way as in the submit request.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("timestamp", (new Date().getTime()) / 1000 + "");
        params.put("sign", AppUtils.signParams(params));

        presenter.loadWithdrawInfo(params,(response ->{
            if (response.isSuccess()) {
                WithdrwaInfoEntity entity = response.getData();
                // Kept for the account click; the account text and the balance shown below come
                // from the same response.
                txAccount = entity.getTx_account();
                tvBindZfb.setText(txAccount.getAccounts());
                tvMoney.setText(entity.getBalance());
            } else {
                ToastUtils.show(response.getMessage());
            }
        }),(throwable->{
            ToastUtils.show("网络异常，请稍后重试");
        }));

    }

    @Override
    public void handleEvent(@NotNull ViewEvent viewEvent) {

    }

    @NotNull
    @Override
    public AppCompatActivity getActivity() {
        return this;
    }
}
