/*
 * Tests password login, reached through the phone-login screen's link. Accounts get their password
 * through the server's own code-and-reset endpoints, so it is stored in the form the app sends. A
 * successful login must finish both screens, start HomeActivity and save the mobile and a token.
 * The remember box either refills the saved phone and password on the next visit or clears them.
 * Other tests check empty-field toasts and that a wrong password stores no token.
 */
package com.renrobex.yunmagpie.ui.activity;

import static com.renrobex.yunmagpie.TestSupport.click;
import static com.renrobex.yunmagpie.TestSupport.follow;
import static com.renrobex.yunmagpie.TestSupport.nextStarted;
import static com.renrobex.yunmagpie.TestSupport.open;
import static com.renrobex.yunmagpie.TestSupport.post;
import static com.renrobex.yunmagpie.TestSupport.server;
import static com.renrobex.yunmagpie.TestSupport.text;
import static com.renrobex.yunmagpie.TestSupport.type;
import static com.renrobex.yunmagpie.TestSupport.waitForToast;
import static com.renrobex.yunmagpie.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import app.util.UserPrefs;

/** Password login from the phone-login screen's "密码登录", with the remember-password box. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /** The phone-login screen (agreement accepted) and the password screen its link opens. */
    private LoginActivity fromPhoneLogin() {
        // The agreement flag is set before the phone-login screen is opened, so the screen starts
        // with the agreement accepted.
        UserPrefs.setAgreed(true);
        PhoneLoginActivity phone = open(PhoneLoginActivity.class);
        click(phone, R.id.tv_pwd_login);
        return follow(phone, LoginActivity.class);
    }

    /** An account whose password was set through the server's own reset (code by SMS). */
    private static void registerWithPassword(String mobile, String password) {
        server().tokenFor(mobile);
        // Requesting a code stores it on the server, where lastCode reads it for the reset call.
        post(null, "common/sendyzm", "{\"mobile\":\"" + mobile + "\"}");
        // The new password goes in newpwd as the Base64 of its UTF-8 bytes.
        post(null, "auth/forgetpwd", "{\"mobile\":\"" + mobile + "\",\"yzm\":\"" + server().lastCode(mobile) + "\",\"newpwd\":\""
                + Base64.getEncoder().encodeToString(password.getBytes(StandardCharsets.UTF_8)) + "\"}");
    }

    @After
    public void closeScreens() {
        TestSupport.closeAll();
    }

    @Test
    public void passwordLoginRemembersTheAccount() {
        String mobile = "13800060030";
        registerWithPassword(mobile, "secret60030");
        LoginActivity login = fromPhoneLogin();
        // The remember box starts ticked.
        assertTrue(((CheckBox) login.findViewById(R.id.box_remeber_box)).isChecked());
        type(login, R.id.edit_phone, mobile);
        type(login, R.id.edit_pwd, "secret60030");
        assertEquals("登录成功", waitForToast(() -> click(login, R.id.btn_login)));
        assertTrue(login.isFinishing());
        // Success also finishes the phone-login screen through its static instance, so back does
        // not return to it.
        assertTrue(PhoneLoginActivity.instance.isFinishing());
        assertEquals(HomeActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertEquals(mobile, UserPrefs.getMobile());
        assertFalse(UserPrefs.getToken().isEmpty());

        // A second visit finds the remembered phone and password already filled in.
        LoginActivity again = fromPhoneLogin();
        assertEquals(mobile, text(again, R.id.edit_phone));
        assertEquals("secret60030", text(again, R.id.edit_pwd));
    }

    @Test
    public void untickedBoxForgetsTheAccount() {
        String mobile = "13800060031";
        registerWithPassword(mobile, "secret60031");
        // These values stand for an earlier remembered login that unticking the box must erase.
        UserPrefs.savePhone("13800060099");
        UserPrefs.savePassword("old");
        LoginActivity login = fromPhoneLogin();
        // Clicking turns the box off from its ticked start.
        click(login, R.id.box_remeber_box);
        type(login, R.id.edit_phone, mobile);
        type(login, R.id.edit_pwd, "secret60031");
        click(login, R.id.btn_login);
        waitUntil(login::isFinishing);
        // The remembered username and password become empty strings, while the mobile of this
        // login is still stored.
        assertEquals("", UserPrefs.getUsername());
        assertEquals("", UserPrefs.getPassword());
        assertEquals(mobile, UserPrefs.getMobile());
    }

    @Test
    public void emptyFieldsSendNothing() {
        LoginActivity login = fromPhoneLogin();
        assertEquals("请输入手机号", waitForToast(() -> click(login, R.id.btn_login)));
        type(login, R.id.edit_phone, "13800060032");
        assertEquals("请输入密码", waitForToast(() -> click(login, R.id.btn_login)));
        assertFalse(login.isFinishing());
    }

    @Test
    public void wrongPasswordIsRefused() {
        String mobile = "13800060033";
        registerWithPassword(mobile, "secret60033");
        LoginActivity login = fromPhoneLogin();
        type(login, R.id.edit_phone, mobile);
        type(login, R.id.edit_pwd, "not-the-password");
        assertEquals("密码错误", waitForToast(() -> click(login, R.id.btn_login)));
        assertFalse(login.isFinishing());
        // A refused login leaves the token empty.
        assertTrue(UserPrefs.getToken().isEmpty());
    }
}
