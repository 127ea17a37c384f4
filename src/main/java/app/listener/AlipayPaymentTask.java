/*
 * Runs an Alipay payment and passes the SDK's result map back to the recharge screen as a handler
 * message.
 */
package app.listener;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.renrobex.yunmagpie.ui.activity.GiveOtherRechargeActivity;

import java.util.Map;

/**
 * 支付宝支付任务
 */
public class AlipayPaymentTask implements Runnable {
    public final GiveOtherRechargeActivity activity;
    public final String payInfo;

    public AlipayPaymentTask(GiveOtherRechargeActivity activity, String payInfo) {
        this.activity = activity;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
        PayTask payTask = new PayTask(activity);
        // The map returned by payV2 becomes msg.obj, and the receiving handler tells this message
        // apart by what = 1.
        Map<String, String> result = payTask.payV2(payInfo, true);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        GiveOtherRechargeActivity.getHandler(activity).sendMessage(msg);
    }
}
