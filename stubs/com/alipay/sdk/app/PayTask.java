// Stand-in for Alipay's PayTask (vendor SDK, not served), a billing stand-in that takes no money:
// payV2(orderInfo, showLoading) answers as a user who left the payment, {resultStatus "6001", memo
// "用户中途取消", result ""}. Only a test's own call to answerNextPaymentAsPaid() makes the next payment
// answer paid: resultStatus "9000" with the alipay_trade_app_pay_response of the order (out_trade_no,
// total_amount, app_id taken from orderInfo).
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static boolean nextPaid;

    public PayTask(Activity activity) {
    }

    /** For tests only: the next payV2 answers paid. */
    public static synchronized void answerNextPaymentAsPaid() {
        nextPaid = true;
    }

    private static synchronized boolean takePaid() {
        boolean paid = nextPaid;
        nextPaid = false;
        return paid;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (!takePaid()) {
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
            result.put("result", "");
            return result;
        }
        Uri order = Uri.parse("alipay://pay?" + (orderInfo == null ? "" : orderInfo));
        JsonObject response = new JsonObject();
        response.addProperty("code", "10000");
        response.addProperty("msg", "Success");
        response.addProperty("app_id", order.getQueryParameter("app_id"));
        String biz = order.getQueryParameter("biz_content");
        if (biz != null) {
            JsonObject content = JsonParser.parseString(biz).getAsJsonObject();
            if (content.has("out_trade_no")) {
                response.add("out_trade_no", content.get("out_trade_no"));
            }
            if (content.has("total_amount")) {
                response.add("total_amount", content.get("total_amount"));
            }
        }
        response.addProperty("charset", order.getQueryParameter("charset"));
        response.addProperty("timestamp", order.getQueryParameter("timestamp"));
        JsonObject body = new JsonObject();
        body.add("alipay_trade_app_pay_response", response);
        result.put("resultStatus", "9000");
        result.put("memo", "");
        result.put("result", body.toString());
        return result;
    }
}
