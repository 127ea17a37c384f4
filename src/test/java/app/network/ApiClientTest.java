/*
 * Runs whole screens against TestSupport's server to check how session replies are handled. In the
 * first test, a WeChat code for an account with no bound phone sends every screen it starts to
 * RegisterActivity. That clears the stored username and password but keeps the token, and binding
 * a phone by SMS code then links the openid to the new user and moves on to HomeActivity. In the
 * second test, an expired token sends every started screen to PhoneLoginActivity and clears token,
 * username and password. SessionEvents counts UnauthorizedEvent and ForbiddenEvent posts, and
 * settledStarts uses that count to know when the replies have stopped.
 */
package app.network;

import static com.renrobex.yunmagpie.TestSupport.click;
import static com.renrobex.yunmagpie.TestSupport.close;
import static com.renrobex.yunmagpie.TestSupport.follow;
import static com.renrobex.yunmagpie.TestSupport.nextStarted;
import static com.renrobex.yunmagpie.TestSupport.open;
import static com.renrobex.yunmagpie.TestSupport.server;
import static com.renrobex.yunmagpie.TestSupport.toast;
import static com.renrobex.yunmagpie.TestSupport.type;
import static com.renrobex.yunmagpie.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.renrobex.yunmagpie.TestSupport;
import android.app.Activity;
import android.content.Intent;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.ui.activity.HomeActivity;
import com.renrobex.yunmagpie.ui.activity.PhoneLoginActivity;
import com.renrobex.yunmagpie.ui.activity.RegisterActivity;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import app.event.ForbiddenEvent;
import app.event.UnauthorizedEvent;
import app.util.UserPrefs;

/** The interceptor's 401 (bind a phone) and 403 (log in again) replies reach every open screen. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    /**
     * A subscriber per test instance. Each test registers it and closeScreens unregisters it,
     * because EventBus.getDefault() is shared by all tests.
     */
    private final SessionEvents events = new SessionEvents();

    /** Counts the interceptor's session events, as BaseActivity receives them. */
    public static class SessionEvents {
        final AtomicInteger count = new AtomicInteger();
        /**
         * Set only by settledStarts. seen starts at -1, which no count equals, so its first poll
         * always sets lastChange to the current time.
         */
        long lastChange;

        @Subscribe
        public void on(UnauthorizedEvent e) {
            count.incrementAndGet();
        }

        @Subscribe
        public void on(ForbiddenEvent e) {
            count.incrementAndGet();
        }
    }

    /** Waits until every reply of a screen's requests is in (no session event for 1 s), then returns the screens it started. */
    private List<String> settledStarts(Activity screen) {
        // A one-element array lets the lambda update the last count it saw. For example, at count
        // 2 a third event resets the 1000 ms window, and the wait ends once 1000 ms pass with the
        // count still at 3.
        int[] seen = {-1};
        waitUntil(() -> {
            if (events.count.get() != seen[0]) {
                seen[0] = events.count.get();
                events.lastChange = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - events.lastChange > 1000;
        });
        List<String> started = new ArrayList<>();
        // nextStarted hands out started Intents until it returns null, so the loop drains every
        // screen started so far, in order.
        for (Intent i = nextStarted(screen); i != null; i = nextStarted(screen)) {
            started.add(i.getComponent().getClassName());
        }
        return started;
    }

    @After
    public void closeScreens() {
        TestSupport.closeAll();
        // Screens are closed before the subscriber is removed.
        EventBus.getDefault().unregister(events);
    }

    @Test
    public void unboundWechatAccountIsSentToBindAPhone() {
        EventBus.getDefault().register(events);
        // Agreement, account and password are stored before the login screen opens, so it starts
        // from a remembered login; the username and password checks later show them cleared.
        UserPrefs.setAgreed(true);
        UserPrefs.setAccount("13800060099");
        UserPrefs.setPassword("remembered");
        PhoneLoginActivity login = open(PhoneLoginActivity.class);
        // What WeChat's callback activity posts with the code of a WeChat user no phone is bound to.
        EventBus.getDefault().post(server().issueWechatCode("openid-60020", "微信新用户"));
        waitUntil(login::isFinishing);
        // The token is captured once login is done; it must still hold the same value after the
        // redirect and after binding.
        String token = UserPrefs.getToken();
        HomeActivity home = follow(login, HomeActivity.class);
        waitUntil(home::isFinishing);
        List<String> started = settledStarts(login);
        // Every open screen reacts to the reply, so there can be several starts, and each of them
        // must be RegisterActivity.
        assertTrue(started.size() > 0);
        started.forEach(cls -> assertEquals(RegisterActivity.class.getName(), cls));
        assertEquals("", UserPrefs.getUsername());
        assertEquals("", UserPrefs.getPassword());
        assertEquals(token, UserPrefs.getToken());
        close(home);

        String mobile = "13800060020";
        RegisterActivity bind = open(RegisterActivity.class);
        type(bind, R.id.edit_phone, mobile);
        click(bind, R.id.tv_get_code);
        // The code request runs in the background, so the server is polled until it has recorded a
        // code for this mobile.
        waitUntil(() -> server().lastCode(mobile) != null);
        type(bind, R.id.edit_code, server().lastCode(mobile));
        click(bind, R.id.box_agree);
        click(bind, R.id.btn_sure);
        waitUntil(bind::isFinishing);
        assertEquals("绑定成功", toast());
        Intent next = nextStarted(bind);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("yes", false));
        Map<String, Object> user = server().user(mobile);
        assertNotNull(user);
        // The uids are compared as text, so the check does not depend on the numeric type each row
        // map holds.
        assertTrue(server().rows("oauth").stream().anyMatch(o -> "openid-60020".equals(o.get("openid"))
                && String.valueOf(o.get("uid")).equals(String.valueOf(user.get("uid")))));
        assertEquals(token, UserPrefs.getToken());
    }

    @Test
    public void expiredTokenForcesLoginAgain() {
        EventBus.getDefault().register(events);
        // HomeActivity opens with this stored token, and its requests are the ones the server
        // refuses.
        UserPrefs.setToken("expired-token");
        UserPrefs.setAccount("13800060010");
        UserPrefs.setPassword("remembered");
        HomeActivity home = open(HomeActivity.class);
        waitUntil(home::isFinishing);
        List<String> started = settledStarts(home);
        assertTrue(started.size() > 0);
        started.forEach(cls -> assertEquals(PhoneLoginActivity.class.getName(), cls));
        assertEquals("登录已失效，请重新登录", toast());
        // Token, username and password all end up empty, so the login screen starts without
        // remembered credentials.
        assertEquals("", UserPrefs.getToken());
        assertEquals("", UserPrefs.getUsername());
        assertEquals("", UserPrefs.getPassword());
    }
}
