/*
 * Covers HomeActivity. On resume it copies the user's settings, blacklist, sent mobiles and
 * certification state into UserPrefs and the "yunmagpie_prefs" preferences. The back key needs two
 * presses to exit. The push alias saved in UserPrefs is bound to the push agent. HomeKit opens the
 * screen for a logged-in mobile and closes everything after each test.
 */
package com.renrobex.yunmagpie.ui.activity;

import static com.renrobex.yunmagpie.HomeKit.home;
import static com.renrobex.yunmagpie.TestSupport.post;
import static com.renrobex.yunmagpie.HomeKit.send;
import static com.renrobex.yunmagpie.TestSupport.login;
import static com.renrobex.yunmagpie.TestSupport.server;
import static com.renrobex.yunmagpie.TestSupport.toast;
import static com.renrobex.yunmagpie.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.KeyEvent;

import com.renrobex.yunmagpie.HomeKit;
import com.renrobex.yunmagpie.SendData;
import com.umeng.message.PushAgent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import app.util.UserPrefs;

/** Background sync on resume, double back to exit, and the push alias. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @After
    public void close() throws ReflectiveOperationException {
        HomeKit.closeAll();
    }

    @Test
    public void resumeStoresSettingsBlacklistAndSentMobiles() {
        String token = login("13800070001");
        // set_type 1 with open_state 1 turns on the setting that is read back through
        // isCustomerTagEnabled.
        post(token, "user/set", "{\"set_type\":1,\"open_state\":1}");
        // The test expects this group-3 customer to end up in the blacklist.
        post(token, "kehu/addkh", "{\"name\":\"拒收\",\"mobile\":\"13800070091\",\"group_id\":3}");
        // Sending to 13800070092 makes it the only entry expected in the old-customer list.
        send(token, "13800070001", "13800070092");
        // Voice is on before home opens; the wait below expects the resume sync to turn it off,
        // replacing the local value.
        UserPrefs.setVoiceEnabled(true);
        SendData.certify(token, "13800070001");
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("yunmagpie_prefs", 0);

        home("13800070001");
        // All three values are written asynchronously, so the test waits for them together before
        // asserting.
        waitUntil(() -> !UserPrefs.getOldCustomerMobiles().isEmpty() && !UserPrefs.getBlacklistMobiles().isEmpty()
                && !UserPrefs.isVoiceEnabled());
        assertEquals(Collections.singletonList("13800070091"), UserPrefs.getBlacklistMobiles());
        assertEquals(Arrays.asList("13800070092"), UserPrefs.getOldCustomerMobiles());
        assertTrue("setting 1 open on the server", UserPrefs.isCustomerTagEnabled());
        // certify gives an auth value of 2 once the sync stores it; no company certification was
        // done, so company_auth is 0.
        waitUntil(() -> prefs.getInt("auth", 0) == 2);
        assertEquals("no company certification", 0, prefs.getInt("company_auth", -1));
    }

    @Test
    public void backTwiceWithinTwoSecondsCloses() {
        HomeActivity home = home("13800070002");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press is consumed and shows the exit hint instead of finishing.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        waitUntil(() -> "再按一次退出程序".equals(toast()));
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // A second press within two seconds finishes the screen.
        waitUntil(home::isFinishing);
    }

    @Test
    public void homeBindsThePushAliasOfTheLogin() {
        login("13800070003");
        // The alias is "u" followed by the user's uid on the server.
        String alias = "u" + server().user("13800070003").get("uid");
        UserPrefs.setPushAlias(alias);
        home("13800070003");
        PushAgent push = PushAgent.getInstance(RuntimeEnvironment.getApplication());
        assertNotNull("registered at app start", push.getRegistrationId());
        // The binding is asynchronous and uses the alias type "YXQ".
        waitUntil(() -> alias.equals(push.getAlias("YXQ")));
    }
}
