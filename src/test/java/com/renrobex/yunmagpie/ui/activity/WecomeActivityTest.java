/*
 * Starts the app under Robolectric and checks where WecomeActivity sends the user once its 200 ms
 * delay has run on the paused main looper. A first run goes to GuideActivity, a set guide flag
 * goes to PhoneLoginActivity, and a logged-in user goes to HomeActivity. routeFromWelcome is the
 * shared path, and each test only prepares preferences before calling it. The first-run test also
 * checks that the service the application starts is declared in the manifest and can be
 * constructed.
 */
package com.renrobex.yunmagpie.ui.activity;

import static android.os.Looper.getMainLooper;
import static com.renrobex.yunmagpie.TestSupport.login;
import static com.renrobex.yunmagpie.TestSupport.nextStarted;
import static com.renrobex.yunmagpie.TestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppComponentFactory;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.renrobex.yunmagpie.TestSupport;
import com.renrobex.yunmagpie.YunMagpieApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.util.UserPrefs;

/** The app starts and the welcome screen routes after 200 ms. */
@RunWith(RobolectricTestRunner.class)
public class WecomeActivityTest {

    @After
    public void close() {
        TestSupport.closeAll();
    }

    /**
     * Opens the welcome screen and first proves that nothing has started. It then advances the
     * main looper by 200 ms. If the delay were longer, nextStarted would still be null and
     * getComponent would throw.
     */
    private static String routeFromWelcome() {
        WecomeActivity welcome = open(WecomeActivity.class);
        assertNull("nothing before the 200 ms delay", nextStarted(welcome));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(welcome.isFinishing());
        return nextStarted(welcome).getComponent().getClassName();
    }

    @Test
    public void firstRunGoesToTheGuide() throws Exception {
        assertSame(RuntimeEnvironment.getApplication(), YunMagpieApp.getInstance());
        // This is the first service the application asked to start. resolveService returns null
        // unless a manifest entry matches this intent.
        Intent x5 = shadowOf(YunMagpieApp.getInstance()).getNextStartedService();
        ResolveInfo declared = YunMagpieApp.getInstance().getPackageManager().resolveService(x5, 0);
        assertNotNull("the X5 init service the app starts is in the manifest", declared);
        // AppComponentFactory builds the service by its class name through the app's class loader.
        // A class that can't be loaded or constructed therefore throws here.
        assertNotNull("and the system can make it", new AppComponentFactory()
                .instantiateService(YunMagpieApp.class.getClassLoader(), declared.serviceInfo.name, x5));
        assertEquals(GuideActivity.class.getName(), routeFromWelcome());
    }

    @Test
    public void guideShownGoesToPhoneLogin() {
        // The guide is marked as seen but no one is logged in, so the route skips GuideActivity.
        UserPrefs.setGuideShown(true);
        assertEquals(PhoneLoginActivity.class.getName(), routeFromWelcome());
    }

    @Test
    public void storedTokenGoesHome() {
        login("13800000001");
        assertEquals(HomeActivity.class.getName(), routeFromWelcome());
    }
}
