/*
 * Checks recharging another account, reached through the recharge screen's link; setup and
 * teardown come from MineKit. One test confirms a payment and checks the unpaid order the server
 * keeps for the target. The other walks the form's validation toasts in their order, including an
 * amount beyond int range and a typed decimal point.
 */
package com.renrobex.yunmagpie.ui.activity;

import static com.renrobex.yunmagpie.TestSupport.*;
import static org.junit.Assert.*;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.mine.MineKit;

import org.junit.Test;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** Recharge another account, from the recharge screen's "为他人充值". */
public class GiveOtherRechargeActivityTest extends MineKit {

    /**
     * Logs in, opens the recharge screen, taps the link and returns the activity that the tap
     * started.
     */
    private static GiveOtherRechargeActivity screen(String mobile) {
        login(mobile);
        RechargeActivity recharge = open(RechargeActivity.class);
        click(recharge, R.id.line_give_other_recharge);
        return follow(recharge, GiveOtherRechargeActivity.class);
    }

    @Test
    public void rechargeForAnotherAccountEndsUnpaidAfterTheConfirm() {
        server().tokenFor("13800130012");
        GiveOtherRechargeActivity a = screen("13800130011");
        type(a, R.id.ed_mobile, "13800130012");
        type(a, R.id.ed_money, "50");
        click(a, R.id.line_ali_pay);
        click(a, R.id.btn_sure);
        // The confirm dialog names the target account and formats the amount with two decimals:
        // "50" is shown as "50.00元".
        assertEquals("您正在给13800130012的账号充值。\n充值金额为50.00元，请核对账号信息",
                dialogText());

        // Answering yes starts payment, which ends with the cancelled toast, so the order stays at
        // state 0.
        assertEquals("用户中途取消", waitForToast(() -> answerDialog(true)));
        Object target = server().user("13800130012").get("uid");
        // Orders are filtered by the target's uid, so orders left by other tests are not counted.
        List<Map<String, Object>> orders = server().rows("orders").stream()
                .filter(o -> o.get("target").equals(target)).collect(Collectors.toList());
        assertEquals(1, orders.size());
        assertEquals(50.0, orders.get(0).get("real_amount"));
        assertEquals(0, orders.get(0).get("state"));
    }

    @Test
    public void formChecksComeInOrder() {
        GiveOtherRechargeActivity a = screen("13800130013");
        assertEquals("请输入充值账号", waitForToast(() -> click(a, R.id.btn_sure)));
        type(a, R.id.ed_mobile, "13800130012");
        assertEquals("请输入充值金额", waitForToast(() -> click(a, R.id.btn_sure)));
        type(a, R.id.ed_money, "0");
        assertEquals("充值金额不能小于0", waitForToast(() -> click(a, R.id.btn_sure)));
        type(a, R.id.ed_money, "3000000000");
        // 3000000000 does not fit in an int; the screen shows the same below-zero toast instead of
        // crashing.
        assertEquals("beyond int: refused, no crash", "充值金额不能小于0", waitForToast(() -> click(a, R.id.btn_sure)));
        // Typed key by key, "2.0" leaves "20": the field drops the point, so only whole yuan can
        // be entered.
        keys(a, R.id.ed_money, "2.0");
        assertEquals("whole yuan only", "20", text(a, R.id.ed_money));
        assertEquals("请选择支付方式", waitForToast(() -> click(a, R.id.btn_sure)));
        // Tapping WeChat pay only shows a not-supported toast.
        assertEquals("暂不支持微信支付", waitForToast(() -> click(a, R.id.line_wx_pay)));
    }
}
