/*
 * Covers the forgot-password screen: request an SMS code, type it with a new password, and
 * confirm. The successful test reads the code the server recorded for the mobile and then checks
 * the password stored for that user. Other tests check that empty fields are refused one at a time
 * before anything reaches the server, and that an unregistered mobile is refused at confirm.
 */
package com.renrobex.yunmagpie.ui.activity;

import static com.renrobex.yunmagpie.TestSupport.click;
import static com.renrobex.yunmagpie.TestSupport.open;
import static com.renrobex.yunmagpie.TestSupport.server;
import static com.renrobex.yunmagpie.TestSupport.text;
import static com.renrobex.yunmagpie.TestSupport.type;
import static com.renrobex.yunmagpie.TestSupport.waitForToast;
import static com.renrobex.yunmagpie.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Resetting a forgotten password with an SMS code, as the password-login screen's "忘记密码" opens it. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {
    @After
    public void closeScreen() {
        TestSupport.closeAll();
    }

    @Test
    public void codeResetsThePassword() {
        String mobile = "13800060040";
        // tokenFor puts the mobile on the server, giving the reset an account to change.
        server().tokenFor(mobile);
        ForgetPwdActivity screen = open(ForgetPwdActivity.class);
        assertEquals("忘记密码", screen.baseTitleLayout.getTitleView().getText().toString());
        type(screen, R.id.edit_phone, mobile);
        click(screen, R.id.tv_get_code);
        // Waits both for the server to record a code and for the button to show its countdown
        // ending in "秒后重发", so the request has finished before the code is read.
        waitUntil(() -> server().lastCode(mobile) != null && text(screen, R.id.tv_get_code).endsWith("秒后重发"));
        type(screen, R.id.edit_code, server().lastCode(mobile));
        type(screen, R.id.edit_pwd, "fresh60040");
        assertEquals("密码重置成功", waitForToast(() -> click(screen, R.id.btn_sure)));
        assertTrue(screen.isFinishing());
        // The server holds the new password in the same form that is read back here.
        assertEquals("fresh60040", server().user(mobile).get("pwd"));
    }

    @Test
    public void emptyFieldsSendNothing() {
        ForgetPwdActivity screen = open(ForgetPwdActivity.class);
        // Checks run in the order phone, code, password, and each toast names the first empty
        // field.
        assertEquals("请输入手机号", waitForToast(() -> click(screen, R.id.tv_get_code)));
        assertEquals("请输入手机号", waitForToast(() -> click(screen, R.id.btn_sure)));
        type(screen, R.id.edit_phone, "13800060041");
        assertEquals("请输入验证码", waitForToast(() -> click(screen, R.id.btn_sure)));
        type(screen, R.id.edit_code, "123456");
        assertEquals("请输入密码", waitForToast(() -> click(screen, R.id.btn_sure)));
        // None of the refused attempts reached the server, so no code was recorded for this
        // mobile.
        assertNull(server().lastCode("13800060041"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void unregisteredPhoneIsRefused() {
        String mobile = "13800060042";
        ForgetPwdActivity screen = open(ForgetPwdActivity.class);
        type(screen, R.id.edit_phone, mobile);
        // A code is requested and recorded even for an unregistered mobile; the refusal is
        // expected only when confirming.
        waitForToast(() -> click(screen, R.id.tv_get_code));
        type(screen, R.id.edit_code, server().lastCode(mobile));
        type(screen, R.id.edit_pwd, "fresh60042");
        assertEquals("该手机号未注册", waitForToast(() -> click(screen, R.id.btn_sure)));
        assertFalse(screen.isFinishing());
    }
}
