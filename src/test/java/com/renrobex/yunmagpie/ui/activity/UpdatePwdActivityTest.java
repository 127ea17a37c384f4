/*
 * Reaches the change-password screen the way a user does, via tv_update_pwd on
 * AccountsAndSecurityActivity. It checks both the successful change and the input checks. Success
 * is confirmed three ways: the server's stored pwd, the cleared local token and the start of
 * PhoneLoginActivity. The refused cases leave pwd empty on the server.
 */
package com.renrobex.yunmagpie.ui.activity;

import static com.renrobex.yunmagpie.TestSupport.*;
import static org.junit.Assert.*;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.mine.MineKit;

import org.junit.Test;

import app.util.UserPrefs;

/** Change the password from 账号与安全; the app then asks for a new login. */
public class UpdatePwdActivityTest extends MineKit {

    private static UpdatePwdActivity screen(String mobile) {
        login(mobile);
        AccountsAndSecurityActivity security = open(AccountsAndSecurityActivity.class);
        click(security, R.id.tv_update_pwd);
        return follow(security, UpdatePwdActivity.class);
    }

    @Test
    public void theNewPasswordIsSetAndTheUserMustLogInAgain() {
        UpdatePwdActivity a = screen("13800130131");
        type(a, R.id.edit_pwd, "abc123");
        type(a, R.id.edit_again_pwd, "abc123");
        assertEquals("密码修改成功，请重新登录", waitForToast(() -> click(a, R.id.btn_sure)));
        assertTrue(a.isFinishing());
        assertEquals("abc123", server().user("13800130131").get("pwd"));
        // An empty token shows that the app logged the user out locally after the change.
        assertEquals("", UserPrefs.getToken());
        assertEquals(PhoneLoginActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void bothFieldsMustBeFilledAndAgree() {
        UpdatePwdActivity a = screen("13800130132");
        // The checks come in order, each with its own toast: first field empty, then second field
        // empty, then the two values differing.
        assertEquals("请输入密码", waitForToast(() -> click(a, R.id.btn_sure)));
        type(a, R.id.edit_pwd, "abc123");
        assertEquals("请再次输入您的密码", waitForToast(() -> click(a, R.id.btn_sure)));
        type(a, R.id.edit_again_pwd, "abc124");
        assertEquals("两次密码输入不一致", waitForToast(() -> click(a, R.id.btn_sure)));
        // pwd is still empty on the server after all three refusals.
        assertEquals("", server().user("13800130132").get("pwd"));
    }
}
