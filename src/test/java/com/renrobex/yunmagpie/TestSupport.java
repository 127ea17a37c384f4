package com.renrobex.yunmagpie;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.request.target.ViewTarget;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import app.util.UserPrefs;
import standin.StandInServer;

/** What the job tests share: the stand-in server the app is pointed at, a logged-in user, screens and waiting. */
public final class TestSupport {
    private static StandInServer server;

    private TestSupport() {
    }

    /** Started once per sandbox; ApiClient reads yunmagpie.baseUrl whenever it builds the service. */
    public static synchronized StandInServer server() {
        if (server == null) {
            try {
                server = new StandInServer();
                server.start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("yunmagpie.baseUrl", server.baseUrl());
            System.setProperty("yunmagpie.licenceUrl", server.rootUrl());
            System.setProperty("yunmagpie.vendorUpdateUrl", server.rootUrl());
        }
        return server;
    }

    /** Logs mobile in on the server and stores its token as the app's login does. */
    public static String login(String mobile) {
        String token = server().tokenFor(mobile);
        UserPrefs.setToken(token);
        UserPrefs.setMobile(mobile);
        return token;
    }

    public static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        server();
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The activity the screen started next (null when none), as the system would start it. */
    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    public static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds: server replies arrive from the io thread. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("condition not reached in 10 s; latest toast: " + toast());
    }

    /** Waits for the next toast whose text differs from the latest one now. */
    public static String waitForToast(Runnable action) {
        String before = toast();
        int count = ShadowToast.shownToastCount();
        action.run();
        waitUntil(() -> ShadowToast.shownToastCount() > count);
        return toast() == null ? before : toast();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Library statics outlive a test in one JVM: sticky events, and Glide's "a request was made" flag, after which the
     * next app start's ViewTarget.setTagId is refused. Screens' tests call this once their screens are closed.
     */
    public static void resetStatics() {
        EventBus.getDefault().removeAllStickyEvents();
        try {
            Field used = ViewTarget.class.getDeclaredField("isTagUsedAtLeastOnce");
            used.setAccessible(true);
            used.setBoolean(null, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
