/*
 * Reaches BindZFBActivity after login by way of the withdraw screen's bind link. The tests cover a
 * full binding with the SMS code, the order of the required-field checks, and the read-only state
 * when an account is already bound. The main looper's clock is advanced by hand to follow the
 * resend countdown on the code button.
 */
package com.renrobex.yunmagpie.mine.activity;

import static com.renrobex.yunmagpie.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.mine.MineKit;

import org.junit.Test;

import java.time.Duration;

/** Bind the Alipay withdrawal account, from the withdraw screen. */
public class BindZFBActivityTest extends MineKit {

    private static BindZFBActivity screen(String mobile) {
        login(mobile);
        WithdrawActivity withdraw = open(WithdrawActivity.class);
        // The bind link is tapped only after the withdraw screen's account data has arrived.
        waitUntil(() -> withdraw.txAccount != null);
        click(withdraw, R.id.tv_bind_zfb);
        return follow(withdraw, BindZFBActivity.class);
    }

    @Test
    public void accountIsBoundWithTheSmsCode() {
        BindZFBActivity a = screen("13800130051");
        // The phone field is prefilled with the logged-in mobile.
        assertEquals("13800130051", text(a, R.id.ed_phone));
        type(a, R.id.ed_real_name, "李四");
        type(a, R.id.ed_zfb_account, "ls@alipay.example");
        assertEquals("验证码已发送", waitForToast(() -> click(a, R.id.tv_get_code)));
        assertFalse(a.tvGetCode.isEnabled());
        // Two seconds into the countdown the button shows the remaining seconds followed by 秒后重发.
        // After sixty seconds it reads 重新发送 again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(text(a, R.id.tv_get_code).endsWith("秒后重发"));
        // The code is taken from the server's record of the last SMS sent to this mobile.
        type(a, R.id.ed_code, server().lastCode("13800130051"));

        assertEquals("绑定成功", waitForToast(() -> click(a, R.id.btn_bind)));
        assertTrue(a.isFinishing());
        assertEquals("ls@alipay.example", server().rows("txaccounts").stream()
                .filter(x -> "13800130051".equals(x.get("mobile"))).findFirst().get().get("accounts"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新发送", text(a, R.id.tv_get_code));
    }

    @Test
    public void eachOfTheFourFieldsIsRequired() {
        BindZFBActivity a = screen("13800130052");
        // Clearing the prefilled phone first lets the phone check be reached. The fields are then
        // checked in the order name, account, phone, code.
        type(a, R.id.ed_phone, "");
        assertEquals("请输入您的真实姓名", waitForToast(() -> click(a, R.id.btn_bind)));
        type(a, R.id.ed_real_name, "李四");
        assertEquals("请输入您的支付宝账号", waitForToast(() -> click(a, R.id.btn_bind)));
        type(a, R.id.ed_zfb_account, "ls@alipay.example");
        assertEquals("请输入您的手机号", waitForToast(() -> click(a, R.id.btn_bind)));
        type(a, R.id.ed_phone, "13800130052");
        assertEquals("请输入短信验证码", waitForToast(() -> click(a, R.id.btn_bind)));
    }

    @Test
    public void aBoundAccountOpensReadOnly() throws Exception {
        // Binds an account through the API before the screen opens, so the screen loads the bound
        // account and disables its button.
        alipayBound("13800130053", "ww@alipay.example");
        BindZFBActivity a = screen("13800130053");
        assertEquals("ww@alipay.example", text(a, R.id.ed_zfb_account));
        assertEquals("已绑定", text(a, R.id.btn_bind));
        assertFalse(a.btnBind.isEnabled());
    }
}
