/*
 * Starts an Alipay payment with the given order string and passes the SDK's result map back to the
 * recharge screen as a Message with what set to 1. It ends by sending to the handler that it gets
 * from the activity.
 */
package app.listener;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.renrobex.yunmagpie.ui.activity.RechargeActivity;

import java.util.Map;

public class AlipayPayRunnable implements Runnable {
    public final RechargeActivity activity;
    public final String payParams;

    public AlipayPayRunnable(RechargeActivity activity, String payParams) {
        this.activity = activity;
        this.payParams = payParams;
    }

    @Override
    public void run() {
        //阿里支付的开始,result协议的返回参数
        PayTask alipay = new PayTask(activity);
        // The second argument is the SDK's flag for showing its own loading indicator while the
        // payment runs.
        Map<String, String> result = alipay.payV2(payParams, true);
        Message msg = new Message();
        // 1 is the code that RechargePayHandler switches on for an Alipay result map.
        msg.what = 1;
        msg.obj = result;
        RechargeActivity.getHandler(activity).sendMessage(msg);
    }
}
