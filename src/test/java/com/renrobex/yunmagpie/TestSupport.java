package com.renrobex.yunmagpie;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.ViewTarget;
import com.renrobex.yunmagpie.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.util.UserPrefs;
import standin.Row;
import standin.StandInServer;

/** What the job tests share: the stand-in server the app is pointed at, a logged-in user, screens and waiting. */
public final class TestSupport {
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();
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

    public static <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Starts the screen from the intent its caller built; closeAll() ends it, so it leaves no EventBus subscriber. */
    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        server();
        try {
            // ButterKnife's static click debouncer stays off when a test ends before its re-enable task ran.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        OPEN.add(c);
        return c.setup().get();
    }

    /** Opens the screen the activity started last, from the intent it built (asserting its class). */
    public static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = nextStarted(from);
        assertNotNull("nothing started", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return open(cls, next);
    }

    /** The user comes back to the screen (the one above it closed). */
    public static void comeBack(Activity activity) {
        for (ActivityController<?> c : OPEN) {
            if (c.get() == activity) {
                c.pause().resume();
            }
        }
        idle();
    }

    /** The screen ends, as leaving it does. */
    public static void close(Activity activity) {
        for (ActivityController<?> c : OPEN) {
            if (c.get() == activity && !activity.isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
    }

    /** For @After: ends every screen opened, newest first, and resets the statics they leave. */
    public static void closeAll() {
        for (int i = OPEN.size() - 1; i >= 0; i--) {
            try {
                close(OPEN.get(i).get());
            } catch (RuntimeException alreadyFinished) {
                // finished and destroyed by the app
            }
        }
        OPEN.clear();
        resetStatics();
    }

    /** The activity the screen started next (null when none), as the system would start it. */
    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The class name of the activity the screen started next (null when none). */
    public static String next(Activity activity) {
        Intent i = nextStarted(activity);
        return i == null ? null : i.getComponent().getClassName();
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

    /** The toast was shown during the test (a later one, e.g. of the home screen's own replies, may follow it). */
    public static void assertToast(String text) {
        assertTrue("toast " + text + "; latest: " + toast(), ShadowToast.showedToast(text));
    }

    /** Waits for the screen to start the next activity (after a server reply) and returns its intent. */
    public static Intent waitStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted(activity)) != null);
        return next[0];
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

    /** The text the TextView with this id under the view shows. */
    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The TextView under root showing exactly this text (null when none). */
    public static TextView withText(View root, String text) {
        List<TextView> found = new ArrayList<>();
        collect(root, text, found);
        return found.isEmpty() ? null : found.get(0);
    }

    private static void collect(View v, String text, List<TextView> found) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            found.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), text, found);
            }
        }
    }

    /**
     * Taps the view showing this text (one that takes taps itself first: a button below a title alike), else the
     * nearest parent with a listener, as a touch would.
     */
    public static void tap(View root, String text) {
        idle();
        List<TextView> found = new ArrayList<>();
        collect(root, text, found);
        View v = found.stream().filter(View::hasOnClickListeners).findFirst().orElse(found.get(0));
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    /** The row of the list at the adapter position, the list laid out tall enough to hold it. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, h);
        return h.itemView;
    }

    public static String rowText(RecyclerView list, int position, int id) {
        return text(row(list, position), id);
    }

    /** Taps the view and confirms the date in the date picker dialog it shows. */
    public static void pickDate(View trigger, LocalDate date) {
        trigger.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) shadowOf(dialog).getView()).updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The text of the app's latest alert dialog (DialogHelper's layout; null when none is showing). */
    public static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? null : ((TextView) d.findViewById(R.id.dialog_content)).getText().toString();
    }

    /** Taps the confirm (true) or cancel button of the app's latest alert dialog. */
    public static void answerDialog(boolean confirm) {
        ShadowDialog.getLatestDialog().findViewById(confirm ? R.id.dialog_sure : R.id.dialog_cancel).performClick();
        idle();
    }

    /** The user's own call on the stand-in from another client (JSON body, token null for none); fails on a non-zero code. */
    public static String post(String token, String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server().baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            if (token != null) {
                c.setRequestProperty("token", token);
            }
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            c.setDoOutput(true);
            try (OutputStream os = c.getOutputStream()) {
                os.write(json.getBytes(StandardCharsets.UTF_8));
            }
            String reply;
            try (InputStream in = c.getInputStream()) {
                reply = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            if (!reply.contains("\"code\":0")) {
                throw new IllegalStateException(path + ": " + reply);
            }
            return reply;
        } catch (IOException e) {
            throw new IllegalStateException(path, e);
        }
    }

    /** The stand-in's row of table owned by the mobile's user whose key holds value (null if none). */
    public static Row row(String table, String mobile, String key, Object value) {
        int uid = ((Row) server().user(mobile)).i("uid");
        for (Map<String, Object> m : server().rows(table)) {
            Row r = (Row) m;
            if (r.i("owner") == uid && String.valueOf(value).equals(r.s(key))) {
                return r;
            }
        }
        return null;
    }

    /** WeChat answers the app: the Resp's own bundle plus the extras WeChat's message carries, at WXEntryActivity. */
    public static WXEntryActivity wechatAnswers(BaseResp resp) {
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        WXEntryActivity entry = open(WXEntryActivity.class, new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(answer)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(null, Build.SDK_INT, "com.tencent.mm")));
        idle();
        return entry;
    }

    /**
     * Library statics outlive a test in one JVM: sticky events, and Glide's "a request was made" flag, after which the
     * next app start's ViewTarget.setTagId is refused. closeAll() resets them once the screens are closed.
     */
    private static void resetStatics() {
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
