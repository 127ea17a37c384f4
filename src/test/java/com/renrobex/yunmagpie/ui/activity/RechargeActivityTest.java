/*
 * Tests RechargeActivity for a freshly logged-in mobile: price and credited amount follow the
 * chosen package and quantity, and PayTask's answer decides whether the order stays unpaid or the
 * success screen opens. loaded waits for the adapter and the balance text before returning the
 * screen. orders reads server()'s orders table filtered by the user's uid, so each test only sees
 * the orders its own mobile made.
 */
package com.renrobex.yunmagpie.ui.activity;

import static com.renrobex.yunmagpie.TestSupport.*;
import static org.junit.Assert.*;

import com.alipay.sdk.app.PayTask;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.mine.MineKit;

import org.junit.Test;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** Recharge the own account; Alipay's PayTask decides the outcome. */
public class RechargeActivityTest extends MineKit {

    private static RechargeActivity loaded(String mobile) {
        login(mobile);
        RechargeActivity a = open(RechargeActivity.class);
        waitUntil(() -> a.adapter != null && a.tvMoney.getText().length() > 0);
        return a;
    }

    private static List<Map<String, Object>> orders(String mobile) {
        Object uid = server().user(mobile).get("uid");
        return server().rows("orders").stream().filter(o -> o.get("uid").equals(uid)).collect(Collectors.toList());
    }

    @Test
    public void rechargeEndsAtPayTasksUnpaidAnswerAndTheOrderStaysUnpaid() {
        RechargeActivity a = loaded("13800130001");
        assertEquals("0.00", text(a, R.id.tv_money));
        assertEquals("100", text(a, R.id.tv_price));
        assertEquals("实际到账100.00元", text(a, R.id.tv_shiji_dz));
        row(a.recyclerView, 1).performClick();
        click(a, R.id.tv_add);
        assertEquals("1000.00", text(a, R.id.tv_price));
        assertEquals("实际到账1040.00元", text(a, R.id.tv_shiji_dz));
        click(a, R.id.line_ali_pay);

        assertEquals("用户中途取消", waitForToast(() -> click(a, R.id.btn_recharge)));
        List<Map<String, Object>> orders = orders("13800130001");
        assertEquals(1, orders.size());
        assertEquals(2, orders.get(0).get("nums"));
        assertEquals(0, orders.get(0).get("state"));
        assertNull(nextStarted(a));
    }

    @Test
    public void paymentAnsweredPaidOpensTheSuccessScreen() {
        RechargeActivity a = loaded("13800130002");
        click(a, R.id.line_ali_pay);
        // Arms PayTask for the next payment only; it has to come before the recharge click.
        PayTask.answerNextPaymentAsPaid();
        assertEquals("充值成功", waitForToast(() -> click(a, R.id.btn_recharge)));
        RechargeSuccessActivity done = follow(a, RechargeSuccessActivity.class);
        assertEquals("充值金额:100", text(done, R.id.tv_money));
        click(done, R.id.btn_sure);
        assertEquals(true, done.isFinishing());
    }

    @Test
    public void quantityBelowOneNoPaymentMethodAndWechatPayAreRefused() {
        RechargeActivity a = loaded("13800130004");
        assertEquals("至少购买一份哦  ！", waitForToast(() -> click(a, R.id.tv_subtract)));
        assertEquals("1", text(a, R.id.tv_buy_num));
        assertEquals("请选择支付方式", waitForToast(() -> click(a, R.id.btn_recharge)));
        assertEquals("暂不支持微信支付", waitForToast(() -> click(a, R.id.line_wx_pay)));
        assertFalse(a.boxWxPay.isChecked());
        assertEquals(0, orders("13800130004").size());
    }
}
