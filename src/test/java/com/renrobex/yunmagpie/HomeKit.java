package com.renrobex.yunmagpie;

import static com.renrobex.yunmagpie.TestSupport.idle;
import static com.renrobex.yunmagpie.TestSupport.login;
import static com.renrobex.yunmagpie.TestSupport.open;
import static com.renrobex.yunmagpie.TestSupport.server;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import com.renrobex.yunmagpie.ui.activity.HomeActivity;

import standin.StandInServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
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
    private static StandInServer own;

    private HomeKit() {
    }

    /** A server of the test's own (state no other test may see, e.g. a release); the app is pointed at it until closeAll. */
    public static StandInServer ownServer() throws IOException {
        server();
        own = new StandInServer();
        own.start();
        System.setProperty("yunmagpie.baseUrl", own.baseUrl());
        return own;
    }

    /** For @After: TestSupport.closeAll(), and the app pointed back at the shared server. */
    public static void closeAll() {
        TestSupport.closeAll();
        if (own != null) {
            System.setProperty("yunmagpie.baseUrl", server().baseUrl());
            own.stop();
            own = null;
        }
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

    /** Sends one batch of an approved notice from the mobile's account to the recipients (a bad number fails). */
    public static void send(String token, String mobile, String... to) {
        server().credit(mobile, 10);
        SendData.send(token, SendData.template(token, 1, "取件通知", "您的快递已到"), SendData.recipients(to));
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
            html = fetch(url);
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

    private static String fetch(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(url, e);
        }
    }
}
