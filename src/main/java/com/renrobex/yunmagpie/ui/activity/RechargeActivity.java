/*
 * Lets the user buy recharge packages. It loads the packages into a three-column grid with the
 * first one selected, shows the price and the amount credited for the chosen quantity, and reloads
 * the account balance each time the screen resumes. Paying takes two signed requests in a chain:
 * one creates an order for the selected package id and quantity, then one with that order id
 * returns a pay string. The pay string goes to an Alipay runnable on its own thread. czId is the
 * shared selection state, set on load and changed by the grid click listener through setCzId.
 */
package com.renrobex.yunmagpie.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.YunMagpieApp;
import com.renrobex.yunmagpie.adapter.RechargetListAdater;
import com.renrobex.yunmagpie.base.BaseActivity;
import com.renrobex.yunmagpie.base.BaseWebUrlActivity;
import com.renrobex.yunmagpie.entity.RechangeListMoney;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

import com.blankj.utilcode.util.ToastUtils;
import app.base.ActivityView;
import app.base.AppConstants;
import app.api.ApiPresenter;
import app.listener.RechargeAmountItemClickListener;
import app.listener.AlipayPayRunnable;
import app.listener.RechargePayHandler;
import app.util.ActivityNavigator;
import app.util.AppUtils;

import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicReference;

import org.jetbrains.annotations.NotNull;

public class RechargeActivity extends BaseActivity implements ActivityView {

    @BindView(R.id.title_bar)
    public CrosheTabBarLayout titleBar;
    @BindView(R.id.linetop)
    public LinearLayout linetop;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.line_give_other_recharge)
    public LinearLayoutCompat lineGiveOtherRecharge;
    @BindView(R.id.tv_subtract)
    public AppCompatTextView tvSubtract;
    @BindView(R.id.tv_buy_num)
    public AppCompatTextView tvBuyNum;
    @BindView(R.id.tv_add)
    public AppCompatTextView tvAdd;
    @BindView(R.id.tv_shiji_dz)
    public AppCompatTextView tvShijiDz;
    @BindView(R.id.tv_price)
    public AppCompatTextView tvPrice;
    @BindView(R.id.line_bottom)
    public View lineBottom;
    @BindView(R.id.box_wx_pay)
    public AppCompatCheckBox boxWxPay;
    @BindView(R.id.line_wx_pay)
    public LinearLayoutCompat lineWxPay;
    @BindView(R.id.box_ali_pay)
    public AppCompatCheckBox boxAliPay;
    @BindView(R.id.line_ali_pay)
    public LinearLayoutCompat lineAliPay;
    @BindView(R.id.tv_lxkf)
    public AppCompatTextView tvLxkf;
    @BindView(R.id.btn_recharge)
    public AppCompatButton btnRecharge;
    @BindView(R.id.tv_recharge_record)
    public AppCompatTextView tvRechargeRecord;
    @BindView(R.id.tv_money)
    public AppCompatTextView tvMoney;
    /**
     * Id of the selected package, sent as cz_id when ordering; it stays empty if the package list
     * comes back empty.
     */
    public String czId = "";
    public final int defaultType = 1;
    /**
     * Created when the activity is constructed and handed out through getHandler, so other classes
     * can post messages to this activity.
     */
    public Handler handler = new RechargePayHandler(this);

    public RechargetListAdater adapter;
    public ApiPresenter presenter;
    public String payText;

    // 供监听器类访问的方法
    public static Handler getHandler(RechargeActivity activity) {
        return activity.handler;
    }

    /**
     * Called by the grid click listener when another package is picked; it returns the id it was
     * given.
     */
    public static String setCzId(RechargeActivity activity, String czId) {
        activity.czId = czId;
        return czId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }


    @Override
    public void initView() {

    }

    /**
     * The signed parameters hold only the timestamp; on success the balance string is shown as it
     * is.
     */
    private void loadBalance() {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("timestamp", "" + new Date().getTime() / 1000);
        params.put("sign", AppUtils.signParams(params));
        presenter.loadMineMessage(params, r -> {
            if (r.isSuccess()) {
                tvMoney.setText(r.getData().getMoney());
            } else {
                ToastUtils.showShort(r.getMessage());
            }
        }, throwable -> {

        });
    }

    @Override
    public void initListener() {
        lineAliPay.performClick();

        titleBar.findViewById(R.id.tv_recharge_record).setOnClickListener(v -> ActivityNavigator.startActivity((Context) this, RechagerRecordActivity.class));

        lineGiveOtherRecharge.setOnClickListener(view -> ActivityNavigator.startActivity((Context) this, GiveOtherRechargeActivity.class));

        tvSubtract.setOnClickListener(view -> {
            String buyNum = tvBuyNum.getText().toString();
            // The quantity cannot go below 1; at 1 a toast is shown and the count is left
            // unchanged.
            if (Integer.parseInt(buyNum) <= 1) {
                ToastUtils.showShort("至少购买一份哦  ！");
                return;
            }
            tvBuyNum.setText("" + (Integer.parseInt(buyNum) - 1));
            if (adapter != null) {
                List<RechangeListMoney> tempAdapterData = adapter.getData();
                for (int i = 0; i < tempAdapterData.size(); i++) {
                    if (tempAdapterData.get(i).isSelect()) {
                        // Price is quantity times the face amount. For example, face "100", bonus
                        // "10" and quantity 3 give price 300.00 and credited 330.00.
                        float price = Integer.parseInt(tvBuyNum.getText().toString()) * Float.parseFloat(tempAdapterData.get(i).getMz_money());
                        // The credited amount per unit is the face amount plus the bonus amount.
                        double sjToaccount = Double.parseDouble(tempAdapterData.get(i).getMz_money()) + Double.parseDouble(tempAdapterData.get(i).getZs_money());
                        double total = Integer.parseInt(tvBuyNum.getText().toString()) * sjToaccount;
                        // "#.00" always prints two decimals but no leading zero, so 0.5 prints as
                        // ".50".
                        DecimalFormat df = new DecimalFormat("#.00");
                        tvPrice.setText(df.format(price) + "");
                        tvShijiDz.setText("实际到账" + df.format(total) + "元");
                    }
                }
            }
        });
        tvAdd.setOnClickListener(view -> {
            String buyNum = tvBuyNum.getText().toString();
            // There is no upper limit when adding; the totals below are worked out the same way as
            // for subtract.
            tvBuyNum.setText("" + (Integer.parseInt(buyNum) + 1));
            if (adapter != null) {
                List<RechangeListMoney> tempAdapterData = adapter.getData();
                for (int i = 0; i < tempAdapterData.size(); i++) {
                    if (tempAdapterData.get(i).isSelect()) {
                        float price = Integer.parseInt(tvBuyNum.getText().toString()) * Float.parseFloat(tempAdapterData.get(i).getMz_money());
                        double sjToaccount = Double.parseDouble(tempAdapterData.get(i).getMz_money()) + Double.parseDouble(tempAdapterData.get(i).getZs_money());
                        double total = Integer.parseInt(tvBuyNum.getText().toString()) * sjToaccount;
                        DecimalFormat df = new DecimalFormat("#.00");
                        tvPrice.setText(df.format(price) + "");
                        tvShijiDz.setText("实际到账" + df.format(total) + "元");
                    }

                }
            }
        });

        // WeChat Pay can never end up checked: these handlers clear its box and show a toast.
        lineWxPay.setOnClickListener(view -> {
            boxWxPay.setChecked(false);
            ToastUtils.showShort("暂不支持微信支付");
        });
        // Choosing Alipay checks its box and clears the WeChat box, so at most one is checked.
        lineAliPay.setOnClickListener(view -> {
            boxWxPay.setChecked(false);
            boxAliPay.setChecked(true);
        });
        boxAliPay.setOnClickListener(view -> {
            boxWxPay.setChecked(false);
            boxAliPay.setChecked(true);
        });
        boxWxPay.setOnClickListener(view -> {
            boxWxPay.setChecked(false);
            ToastUtils.showShort("暂不支持微信支付");
        });

        tvLxkf.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("url", AppConstants.serviceUrl);
            ActivityNavigator.startActivityWithExtras(this, BaseWebUrlActivity.class, bundle);
        });

        btnRecharge.setOnClickListener(view -> {
            // Because the WeChat box is always cleared, this check in practice requires Alipay to
            // be selected.
            if (!boxWxPay.isChecked() && !boxAliPay.isChecked()) {
                ToastUtils.showShort("请选择支付方式");
                return;
            }
            String num = tvBuyNum.getText().toString();
            // The lambda below replaces the map with a new one; AtomicReference gives the lambda
            // an effectively final holder it can change.
            AtomicReference<TreeMap<String, Object>> params = new AtomicReference<>(new TreeMap<>());
            params.get().put("cz_id", czId);
            params.get().put("nums", num);
            params.get().put("timestamp", "" + new Date().getTime() / 1000);
            // Signed over cz_id, nums and timestamp before "sign" is added, then sent as a JSON
            // body.
            params.get().put("sign", AppUtils.signParams(params.get()));
            presenter.requestOrder(AppUtils.buildJsonRequestBody(params.get()), r -> {
                if (r.isSuccess()) {
                    //下单成功后请求支付
                    params.set(new TreeMap<>());
                    params.get().put("order_id", r.getData().getOrder_id());
                    // Pay type "1" is sent for every recharge, because only Alipay can be chosen.
                    params.get().put("pay_type", "1");
                    params.get().put("timestamp", "" + new Date().getTime() / 1000);
                    params.get().put("sign", AppUtils.signParams(params.get()));
                    presenter.requestRecharge(AppUtils.buildJsonRequestBody(params.get()), rp -> {
                        if (rp.isSuccess()) {
                            // The pay string returned by the server goes straight to the Alipay
                            // flow.
                            startAlipay(rp.getData().getPay_str());
                        } else {
                            ToastUtils.showShort(rp.getMessage());
                        }
                    }, throwable -> {

                    });
                } else {
                    ToastUtils.showShort(r.getMessage());
                }
            }, throwable -> {

            });
        });
    }

    @Override
    public void initData() {

        titleBar.setTitle("充值");

        presenter = new ApiPresenter(this);
        // The map holds only the timestamp for signing; channel and timestamp are passed to the
        // call as separate arguments.
        TreeMap<String, Object> params = new TreeMap<>();
        String timestamp = "" + new Date().getTime() / 1000;
        params.put("timestamp", timestamp);
        presenter.loadRechargeMoneys(YunMagpieApp.channel, timestamp, AppUtils.signParams(params), r -> {
            if (r.isSuccess()) {
                List<RechangeListMoney> list = r.getData();
                if (list.size() > 0) {
                    // Selects the first package and shows its totals for quantity 1. The price is
                    // shown as the raw string, unlike the formatted stepper values.
                    list.get(0).setSelect(true);
                    czId = list.get(0).getId();
                    tvPrice.setText(list.get(0).getMz_money());
                    double sjToaccount = Double.parseDouble(list.get(0).getMz_money()) + Double.parseDouble(list.get(0).getZs_money());
                    DecimalFormat df = new DecimalFormat("#.00");
                    tvShijiDz.setText("实际到账" + df.format(sjToaccount) + "元");
                }

                // Adapter and listener are set up even for an empty list, so the grid is then
                // simply empty.
                adapter = new RechargetListAdater(R.layout.item_recharge_money_view, list);
                GridLayoutManager manager = new GridLayoutManager(this, 3);
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(manager);
                // The listener gets this same list, so it can change the selection flags the
                // stepper handlers read through adapter.getData().
                adapter.setOnItemClickListener(new RechargeAmountItemClickListener(this, list));
            } else {
                ToastUtils.showShort(r.getMessage());
            }
        }, throwable -> {

        });
    }

    @Override
    public void initExtra() {

    }

    @Override
    public void addDisposable(@NotNull Disposable disposable) {

    }

    @NotNull
    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the balance every time the screen comes back to the foreground, for example
        // after returning from payment.
        loadBalance();
    }


    /**
     * Each call starts a new Thread, so the Alipay runnable does not run on the main thread.
     */
    public void startAlipay(String orderInfo) {
        Runnable payRunnable = new AlipayPayRunnable(this, orderInfo);
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
