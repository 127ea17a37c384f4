/*
 * Recharges another user's account: the user enters a mobile number and an amount and confirms in
 * a dialog. Two chained signed requests then create an order and fetch a payment string, which is
 * passed to AlipayPaymentTask on a new thread. Each click handler for WeChat pay unchecks its box
 * and shows a toast, so Alipay is the only method that can stay checked. The handler field holds a
 * PayResultHandler built on this activity, and the static getHandler returns it. The presenter,
 * title and all listeners are set up in initListener.
 */
package com.renrobex.yunmagpie.ui.activity;

import android.os.Handler;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.base.BaseActivity;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

import app.base.ActivityView;
import app.api.ApiPresenter;
import app.listener.AlipayPaymentTask;
import app.listener.PayResultHandler;
import app.util.AppUtils;
import app.dialog.misc.DialogHelper;

import app.util.ToastUtils;

import core.event.ViewEvent;

import java.util.Date;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicReference;

import org.jetbrains.annotations.NotNull;

/**
 * 为他人充值
 */
public class GiveOtherRechargeActivity extends BaseActivity implements ActivityView {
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
    @BindView(R.id.ed_mobile)
    public AppCompatEditText edMobile;
    @BindView(R.id.ed_money)
    public AppCompatEditText edMoney;
    @BindView(R.id.btn_sure)
    public AppCompatButton btnSure;

    /**
     * Fixed at 1 and sent as the string "1" under pay_type in the second request.
     */
    public final int payType = 1;
    public ApiPresenter presenter;
    /**
     * A field rather than a local: each tap on the confirm button overwrites it, and the dialog
     * callback reads it when the user confirms.
     */
    public String amount;

    public static Handler getHandler(GiveOtherRechargeActivity activity) {
        return activity.handler;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_give_other_recharge;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initExtra() {

    }

    @Override
    public void initListener() {
        presenter = new ApiPresenter(this);
        titleBar.setTitle("充值");
        lineAliPay.performClick();


        lineWxPay.setOnClickListener(view -> {
            boxWxPay.setChecked(false);
            ToastUtils.showShort("暂不支持微信支付");
        });

        lineAliPay.setOnClickListener(view -> {
            // Tapping the row or the box leaves only Alipay checked; setting it to true overrides
            // the checkbox's own toggle, so tapping an already checked box does not uncheck it.
            boxWxPay.setChecked(false);
            boxAliPay.setChecked(true);
        });
        boxAliPay.setOnClickListener(view -> {
            boxWxPay.setChecked(false);
            boxAliPay.setChecked(true);
        });
        boxWxPay.setOnClickListener(view -> {
            // A CheckBox toggles itself before its click listener runs, so this puts it back to
            // unchecked.
            boxWxPay.setChecked(false);
            ToastUtils.showShort("暂不支持微信支付");
        });
        btnSure.setOnClickListener(view -> {
            // Not trimmed, so surrounding spaces are sent as typed.
            String mobile = edMobile.getText().toString();
            amount =  edMoney.getText().toString();
            // Only the first failing check shows a toast: emptiness of mobile, then emptiness of
            // amount, then AppUtils.isPositiveAmount, then a payment method.
            if (TextUtils.isEmpty(mobile)) {
                ToastUtils.showShort("请输入充值账号");
                return;
            } else if (TextUtils.isEmpty(amount)) {
                ToastUtils.showShort("请输入充值金额");
                return;
            } else if(!AppUtils.isPositiveAmount(amount)){
                ToastUtils.showShort("充值金额不能小于0");
                return;
            } else if (!boxWxPay.isChecked() && !boxAliPay.isChecked()) {
                ToastUtils.showShort("请选择支付方式");
                return;
            }
            // ".00" is added after the amount as typed, so an input of 50 reads as 50.00 yuan.
            String longW = "您正在给" + mobile
                    + "的账号充值。\n充值金额为" + amount + ".00元，请核对账号信息";

            new DialogHelper().showCancelableDialog(this, "温馨提示", longW,
                    confirm -> {
                        // The lambdas can only capture effectively final locals, so the
                        // AtomicReference lets the callback swap in a new map for the second
                        // request.
                        AtomicReference<TreeMap<String, Object>> reference = new AtomicReference<>(new TreeMap<>());
                       reference.get().put("bcz_mobile", mobile);
                        reference.get().put("cz_money", amount);
                        reference.get().put("timestamp", ""+new Date().getTime() / 1000);
                        // Signed over bcz_mobile, cz_money and timestamp in TreeMap key order,
                        // before sign itself is added.
                        reference.get().put("sign", AppUtils.signParams(reference.get()));
                        presenter.requestPayment(AppUtils.buildJsonRequestBody(reference.get()), response -> {
                            if (response.isSuccess()) {
                                // A fresh map, so the first request's fields and sign are not
                                // carried into the second one; the second request gets its own
                                // timestamp and sign.
                                reference.set(new TreeMap<>());
                                reference.get().put("order_id", response.getData().getOrder_id());
                                reference.get().put("pay_type", "" + payType);
                                reference.get().put("timestamp", ""+new Date().getTime() / 1000);
                                reference.get().put("sign", AppUtils.signParams(reference.get()));
                                presenter.requestRecharge(AppUtils.buildJsonRequestBody(reference.get()), response2 -> {
                                    if (response2.isSuccess()) {
                                        // Only the pay string from the second response reaches the
                                        // payment step; a failure at either step shows the server
                                        // message or a network toast, and the chain stops there.
                                        startPay(response2.getData().getPay_str());
                                    } else {
                                        ToastUtils.showShort(response2.getMessage());
                                    }
                                }, e -> {
                                    ToastUtils.showShort("网络异常，请稍后重试");
                                });
                            } else {
                                ToastUtils.showShort(response.getMessage());
                            }
                        }, e -> {
                            ToastUtils.showShort("网络异常，请稍后重试");
                        });
                    },
                    cancel -> {

                    }
            );
        });
    }

    @Override
    public void initData() {

    }

    public void startPay(String payInfo) {
        // The task runs off the main thread; each call starts a new thread.
        Runnable payRunnable = new AlipayPaymentTask(this, payInfo);
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @NotNull
    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    @Override
    public void onEvent(@NotNull ViewEvent viewEvent) {


    }

    /**
     * Set when the activity is created, so getHandler returns it before any payment has been
     * started.
     */
    public Handler handler = new PayResultHandler(this);




}
