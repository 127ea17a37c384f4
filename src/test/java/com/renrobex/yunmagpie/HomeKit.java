package com.renrobex.yunmagpie;

import static com.renrobex.yunmagpie.TestSupport.idle;
import static com.renrobex.yunmagpie.TestSupport.login;
import static com.renrobex.yunmagpie.TestSupport.nextStarted;
import static com.renrobex.yunmagpie.TestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.internal.DebouncingOnClickListener;

import com.renrobex.yunmagpie.ui.activity.HomeActivity;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * What the home, tutorial, welfare and web page tests share. The X5 SDK runs here without its core (no TBS
 * kernel can load in this JVM), so its WebView hands on to the system WebView, which Robolectric shadows: it
 * keeps the URL loaded but fetches nothing. {@link #load} does the engine's part: it fetches the page from the
 * stand-in server and reports its start and title (or its failure) to the clients the app set, through the SDK's
 * own adapters.
 */
public final class HomeKit {
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();
    private static StandInServer own;

    private HomeKit() {
    }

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
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        OPEN.add(c);
        return c.get();
    }

    public static <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Opens the screen the activity started last, from the intent it built (asserting its class). */
    public static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = nextStarted(from);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return open(cls, next);
    }

    /** A server of the test's own (state no other test may see, e.g. a release); the app is pointed at it until closeAll. */
    public static StandInServer ownServer() throws IOException {
        server();
        own = new StandInServer();
        own.start();
        System.setProperty("yunmagpie.baseUrl", own.baseUrl());
        return own;
    }

    /**
     * Destroys every screen opened, so their EventBus subscriptions end, stops the test's own server, and clears
     * Glide's static "a request was made" flag, which outlives the test (the next app start sets the tag id again).
     */
    public static void closeAll() throws ReflectiveOperationException {
        for (ActivityController<?> c : OPEN) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished and destroyed
            }
        }
        OPEN.clear();
        if (own != null) {
            System.setProperty("yunmagpie.baseUrl", server().baseUrl());
            own.stop();
            own = null;
        }
        TestSupport.resetStatics();
    }

    /** HomeActivity as a logged-in user reaches it. */
    public static HomeActivity home(String mobile) {
        login(mobile);
        return open(HomeActivity.class);
    }

    public static <F> F fragment(FragmentActivity activity, Class<F> cls) {
        return activity.getSupportFragmentManager().getFragments().stream().filter(cls::isInstance).map(cls::cast)
                .findFirst().orElseThrow(AssertionError::new);
    }

    /** The TextView under root showing exactly this text (null when none). */
    public static TextView withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the item showing this text: the click goes to the nearest view with a listener (as a touch would). */
    public static void tap(View root, String text) {
        View v = withText(root, text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    /** POSTs a JSON body to the stand-in as the app does; fails on a non-zero code. */
    public static String post(String token, String path, String json) {
        String reply = fetch(server().baseUrl() + path, token, json);
        if (!reply.contains("\"code\":0")) {
            throw new IllegalStateException(path + ": " + reply);
        }
        return reply;
    }

    /** Sends one batch of an approved notice from the mobile's account to the recipients (a bad number fails). */
    public static void send(String token, String mobile, String... to) {
        post(token, "muban/add", "{\"type\":1,\"name\":\"取件通知\",\"content\":\"您的快递已到\"}");
        List<Map<String, Object>> all = server().rows("templates");
        int id = ((Number) all.get(all.size() - 1).get("muban_id")).intValue();
        server().reviewTemplate(id, true, "");
        server().credit(mobile, 10);
        StringBuilder tz = new StringBuilder();
        for (String m : to) {
            tz.append(tz.length() == 0 ? "" : ",").append("{\"name\":\"\",\"mobile\":\"").append(m).append("\"}");
        }
        post(token, "record/add", "{\"muban_id\":" + id + ",\"tzfs\":1,\"tz_object\":[" + tz + "]}");
    }

    public static WebView web(com.tencent.smtt.sdk.WebView x5) {
        return (WebView) x5.getView();
    }

    public static String loadedUrl(com.tencent.smtt.sdk.WebView x5) {
        return shadowOf(web(x5)).getLastLoadedUrl();
    }

    /** A tap on a link in the page: the engine asks the app's client whether it takes the URL. */
    public static boolean tapLink(com.tencent.smtt.sdk.WebView x5, String url) {
        boolean taken = shadowOf(web(x5)).getWebViewClient().shouldOverrideUrlLoading(web(x5), url);
        idle();
        return taken;
    }

    /**
     * The engine loads the URL last given to the view from the stand-in: page started, then its title (returned), or
     * a main-frame error when the server can't be reached (null).
     */
    public static String load(com.tencent.smtt.sdk.WebView x5) {
        WebView web = web(x5);
        String url = shadowOf(web).getLastLoadedUrl();
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        String html;
        try {
            html = fetch(url, null, null);
        } catch (IllegalStateException e) {
            shadowOf(web).getWebViewClient().onReceivedError(web, mainFrame(url), new WebResourceError() {
                public int getErrorCode() {
                    return WebViewClient.ERROR_CONNECT;
                }

                public CharSequence getDescription() {
                    return "net::ERR_CONNECTION_REFUSED";
                }
            });
            idle();
            return null;
        }
        shadowOf(web).pushEntryToHistory(url);
        Matcher m = Pattern.compile("<title>(.*?)</title>").matcher(html);
        String title = m.find() ? m.group(1) : "";
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, title);
        idle();
        return title;
    }

    private static WebResourceRequest mainFrame(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    private static String fetch(String url, String token, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            if (token != null) {
                c.setRequestProperty("token", token);
            }
            if (json != null) {
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream os = c.getOutputStream()) {
                    os.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                in.transferTo(b);
            }
            return b.toString(StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(url, e);
        }
    }
}
