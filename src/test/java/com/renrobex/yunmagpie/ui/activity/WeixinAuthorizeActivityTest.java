/*
 * Drives WeixinAuthorizeActivity by posting on the default EventBus, which is how the WeChat
 * callback hands over its result, and checks which codes sign a user in. A code that the server
 * issued for a bound openid finishes the screen, starts HomeActivity and stores the bound mobile.
 * "-2" and an unknown code leave the screen open with no token. Further tests cover the
 * stored-token shortcut, the install prompt when WeChat is missing, and the links from this screen
 * and LoginMethodActivity to the other sign-in screens.
 */
package com.renrobex.yunmagpie.ui.activity;

import static com.renrobex.yunmagpie.TestSupport.next;
import static com.renrobex.yunmagpie.TestSupport.open;
import static com.renrobex.yunmagpie.TestSupport.click;
import static com.renrobex.yunmagpie.TestSupport.login;
import static com.renrobex.yunmagpie.TestSupport.nextStarted;
import static com.renrobex.yunmagpie.TestSupport.server;
import static com.renrobex.yunmagpie.TestSupport.waitForToast;
import static com.renrobex.yunmagpie.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.TestSupport;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


import app.util.UserPrefs;

/** The WeChat sign-in screen and the login-method chooser it opens (nothing in the app starts them). */
@RunWith(RobolectricTestRunner.class)
public class WeixinAuthorizeActivityTest {
    @After
    public void close() throws Exception {
        TestSupport.closeAll();
    }

    @Test
    public void wechatCodeOfABoundAccountLogsIn() {
        String mobile = "13800150001";
        // The account exists and is bound to the openid before the screen opens. The code issued
        // below therefore resolves to this mobile.
        server().tokenFor(mobile);
        server().bindWechat(mobile, "openid-150001", "微信用户");
        WeixinAuthorizeActivity screen = open(WeixinAuthorizeActivity.class);
        // The code is posted while the agreement dialog is still showing. The login path succeeds
        // without that dialog being answered.
        assertTrue("the agreement is asked first", ShadowDialog.getLatestDialog().isShowing());
        // What WeChat's callback activity posts with the authorisation code.
        EventBus.getDefault().post(server().issueWechatCode("openid-150001", "微信用户"));
        waitUntil(screen::isFinishing);
        assertEquals(HomeActivity.class.getName(), next(screen));
        assertEquals(mobile, UserPrefs.getMobile());
    }

    @Test
    public void refusedOrUnknownCodeLogsNobodyIn() {
        WeixinAuthorizeActivity screen = open(WeixinAuthorizeActivity.class);
        // The screen is checked straight after this post, with no waiting, so this value must not
        // finish it.
        EventBus.getDefault().post("-2");
        assertFalse(screen.isFinishing());
        // An unknown code gets a reply toast. Its wording is not fixed here; it only has to be
        // non-empty.
        String reply = waitForToast(() -> EventBus.getDefault().post("no-such-code"));
        assertFalse(reply.isEmpty());
        assertFalse(screen.isFinishing());
        // An empty token shows that the failed attempt stored nothing.
        assertTrue(UserPrefs.getToken().isEmpty());
    }

    @Test
    public void storedTokenGoesStraightHome() {
        login("13800150002");
        WeixinAuthorizeActivity screen = open(WeixinAuthorizeActivity.class);
        // A stored token sends the screen on to HomeActivity while it is being created.
        assertEquals(HomeActivity.class.getName(), next(screen));
        // No agreement dialog is raised over a screen that is already closing.
        assertNull("no agreement over the closing screen", ShadowDialog.getLatestDialog());
    }

    @Test
    public void wechatButtonAsksToInstallWechat() {
        WeixinAuthorizeActivity screen = open(WeixinAuthorizeActivity.class);
        assertEquals("请优先安装微信", waitForToast(() -> click(screen, R.id.line_weixin_login)));
        // When WeChat is not installed, the button only toasts and starts no activity.
        assertNull(nextStarted(screen));
    }

    @Test
    public void otherMethodsLeadToTheirScreens() {
        WeixinAuthorizeActivity screen = open(WeixinAuthorizeActivity.class);
        click(screen, R.id.tv_change_login);
        assertEquals(LoginMethodActivity.class.getName(), next(screen));
        // LoginMethodActivity is opened directly rather than from the intent above. Each click's
        // target is read with next(chooser) before the next click.
        LoginMethodActivity chooser = open(LoginMethodActivity.class);
        click(chooser, R.id.line_phone_login);
        assertEquals(PhoneLoginActivity.class.getName(), next(chooser));
        click(chooser, R.id.line_pwd_method);
        assertEquals(LoginActivity.class.getName(), next(chooser));
        click(chooser, R.id.tv_login_method);
        assertEquals(RegisterActivity.class.getName(), next(chooser));
    }
}
