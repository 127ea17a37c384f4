/*
 * Receives Alipay results posted as what = 1 and walks every entry of the result map. A non-empty
 * memo entry is shown as a toast. A non-empty result entry is parsed as JSON into PayEntity. When
 * that response's msg is exactly "Success", the handler toasts success and opens the success
 * screen with the current price text. Every entry is also written to the log.
 */
package app.listener;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.renrobex.yunmagpie.entity.PayEntity;
import com.renrobex.yunmagpie.ui.activity.RechargeActivity;
import com.renrobex.yunmagpie.ui.activity.RechargeSuccessActivity;

import app.util.ActivityNavigator;

import com.blankj.utilcode.util.ToastUtils;

import java.util.Map;

public class RechargePayHandler extends Handler {
    public final RechargeActivity activity;

    /**
     * Handler() with no arguments uses the looper of the thread that creates this object, so that
     * thread must have one.
     */
    public RechargePayHandler(RechargeActivity activity) {
        this.activity = activity;
    }

    /**
     * 获取阿里支付结果
     *
     * @param msg 阿里支付结果
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only what = 1 is handled; other message codes do nothing.
        switch (msg.what) {
            //获取充值的数据【支付宝的，不是微信的】
            case 1:
                // The unchecked cast requires the sender to put a Map<String, String> in obj.
                Map<String, String> map = (Map<String, String>) msg.obj;
                //获取map集合中的值
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    Object key = entry.getKey();
                    Object value = entry.getValue();
                    // Values must be non-null, because toString is called before TextUtils.isEmpty
                    // filters out empty strings.
                    if (key.equals("memo") && !TextUtils.isEmpty(value.toString())) {
                        ToastUtils.showShort("" + value);
                    }
                    if (key.equals("result") && !TextUtils.isEmpty(value.toString())) {
                        PayEntity payEntity = new Gson().fromJson(value.toString(), PayEntity.class);
                        // The match is exact and case-sensitive. Any other msg text skips the
                        // success toast and the navigation.
                        if (payEntity.getAlipay_trade_app_pay_response().getMsg().equals("Success")) {
                            ToastUtils.showShort("充值成功");
                            Bundle bundle = new Bundle();
                            // The amount passed on is whatever the price field shows at this
                            // moment.
                            bundle.putString("money", activity.tvPrice.getText().toString());
                            ActivityNavigator.start((Context) activity, RechargeSuccessActivity.class, bundle);
                        }
                    }
                    Log.i("TAG", "key=" + key + " value=" + value);
                }
        }
    }
}
