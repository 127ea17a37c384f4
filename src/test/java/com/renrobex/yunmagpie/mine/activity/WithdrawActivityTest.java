/*
 * Checks withdrawal, reached from the profit screen, after a friend's recharge has given 10 of
 * profit. With a bound account, "all" fills in the whole amount, and submitting records a
 * withdrawal of 10.0 and zeroes the balance. Empty, zero and over-long amounts are refused on the
 * client, and the field keeps whole yuan only. Without a bound account the server refuses and the
 * balance stays at 10.0.
 */
package com.renrobex.yunmagpie.mine.activity;

import static com.renrobex.yunmagpie.TestSupport.*;
import static org.junit.Assert.*;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.mine.MineKit;

import org.junit.Test;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** Withdraw profit, from the profit screen's "提现". */
public class WithdrawActivityTest extends MineKit {

    /**
     * Logs in, opens profit, taps withdraw and waits until txAccount is set before callers read
     * the screen.
     */
    private static WithdrawActivity screen(String mobile) {
        login(mobile);
        ProfitActivity profit = open(ProfitActivity.class);
        click(profit, R.id.tv_withdraw);
        WithdrawActivity a = follow(profit, WithdrawActivity.class);
        waitUntil(() -> a.txAccount != null);
        return a;
    }

    @Test
    public void allOfTheProfitIsWithdrawnToTheBoundAccount() throws Exception {
        friendRecharged("13800130041", "13800130042");
        alipayBound("13800130041", "zs@alipay.example");
        WithdrawActivity a = screen("13800130041");
        assertEquals("10.00", text(a, R.id.tv_money));
        assertEquals("zs@alipay.example", text(a, R.id.tv_bind_zfb));
        click(a, R.id.tv_all);
        // The whole amount is filled in without decimals, so a balance of 10.00 gives 10.
        assertEquals("10", text(a, R.id.ed_withdraw_money));

        assertEquals("提现申请已提交", waitForToast(() -> click(a, R.id.btn_submit)));
        assertTrue(a.isFinishing());
        Object uid = server().user("13800130041").get("uid");
        List<Map<String, Object>> w = server().rows("withdrawals").stream().filter(x -> x.get("uid").equals(uid)).collect(Collectors.toList());
        assertEquals(10.0, w.get(0).get("money"));
        assertEquals(0.0, server().user("13800130041").get("balance"));
    }

    @Test
    public void emptyAndZeroAmountsAreRefusedAndTheServerWantsABoundAccount() throws Exception {
        friendRecharged("13800130043", "13800130044");
        WithdrawActivity a = screen("13800130043");
        assertEquals("请输入提现金额", waitForToast(() -> click(a, R.id.btn_submit)));
        type(a, R.id.ed_withdraw_money, "0");
        assertEquals("您没有可以提现的金额!", waitForToast(() -> click(a, R.id.btn_submit)));
        // 99999999999 exceeds the int maximum of 2147483647, yet it must be refused like zero
        // rather than throwing.
        type(a, R.id.ed_withdraw_money, "99999999999");
        assertEquals("too long for an int, refused without a crash", "您没有可以提现的金额!", waitForToast(() -> click(a, R.id.btn_submit)));
        // Typed key by key, the dot is dropped, so "0.5" ends up as "05".
        keys(a, R.id.ed_withdraw_money, "0.5");
        assertEquals("whole yuan only", "05", text(a, R.id.ed_withdraw_money));
        // "05" passes the client checks as 5, so this refusal comes from the server, which
        // requires a bound account.
        assertEquals("请先绑定提现账户", waitForToast(() -> click(a, R.id.btn_submit)));
        assertEquals(10.0, server().user("13800130043").get("balance"));
    }
}
