/*
 * Handles payment result messages posted to this Handler, which binds to the Looper of the thread
 * that constructs it. A message with what 1 carries a Map in obj, and every entry in it is logged.
 * A non-empty memo is shown as a toast, and a non-empty result is parsed as JSON into PayEntity to
 * decide on a success toast.
 */
package app.listener;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.renrobex.yunmagpie.entity.PayEntity;
import com.renrobex.yunmagpie.ui.activity.GiveOtherRechargeActivity;

import com.blankj.utilcode.util.ToastUtils;

import java.util.Map;
import java.util.Set;

/**
 * 支付结果回调
 */
public class PayResultHandler extends Handler {

    public final GiveOtherRechargeActivity activity;

    public PayResultHandler(GiveOtherRechargeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Any other what value is ignored.
        if (message.what == 1) {
            Map<?, ?> result = (Map<?, ?>) message.obj;
            Set<? extends Map.Entry<?, ?>> entries = result.entrySet();
            for (Map.Entry<?, ?> entry : entries) {
                Object key = entry.getKey();
                Object value = entry.getValue();
                if (key.equals("memo") && !TextUtils.isEmpty(value.toString())) {
                    ToastUtils.showShort(value + "");
                }
                if (key.equals("result") && !TextUtils.isEmpty(value.toString())) {
                    PayEntity entity = new Gson().fromJson(value.toString(), PayEntity.class);
                    // Only the exact string Success shows a toast; any other msg shows nothing.
                    if (entity.getAlipay_trade_app_pay_response().getMsg().equals("Success")) {
                        ToastUtils.showShort("充值成功");
                    }
                }
                Log.i("TAG", "key=" + key + " value=" + value);
            }
        }
    }
}
