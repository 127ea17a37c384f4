/*
 * Drives BaseWebUrlActivity under Robolectric against the test server. Each test opens the page
 * with an Intent carrying a url extra, plus InitShare for the invite entry, and waits for the web
 * view's load through HomeKit.load. It then taps links, the title bar's back icon, the share icon
 * or the reset button. It checks which screen starts, what loads and which views show. Each test
 * logs in its own mobile number, and the after-hook closes the screens HomeKit tracks.
 */
package com.renrobex.yunmagpie.base;

import static com.renrobex.yunmagpie.HomeKit.load;
import static com.renrobex.yunmagpie.HomeKit.loadedUrl;
import static com.renrobex.yunmagpie.TestSupport.open;
import static com.renrobex.yunmagpie.HomeKit.tapLink;
import static com.renrobex.yunmagpie.HomeKit.web;
import static com.renrobex.yunmagpie.TestSupport.tap;
import static com.renrobex.yunmagpie.TestSupport.idle;
import static com.renrobex.yunmagpie.TestSupport.login;
import static com.renrobex.yunmagpie.TestSupport.nextStarted;
import static com.renrobex.yunmagpie.TestSupport.server;
import static com.renrobex.yunmagpie.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.renrobex.yunmagpie.HomeKit;
import com.renrobex.yunmagpie.mine.activity.MineTeamActivity;
import com.renrobex.yunmagpie.mine.activity.WithdrawActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.base.AppConstants;
import standin.StandInServer;

/** The generic web page (links, dialling, sharing, the no-network view). */
@RunWith(RobolectricTestRunner.class)
public class BaseWebUrlActivityTest {

    /**
     * Runs after every test, so the next test begins with no page open. A reflective failure in
     * HomeKit.closeAll fails the test instead of being swallowed.
     */
    @After
    public void close() throws ReflectiveOperationException {
        HomeKit.closeAll();
    }

    /** The page as the welfare tab's invite entry opens it. */
    private static BaseWebUrlActivity invitePage(String mobile) {
        // The login token goes into the url's query, with yqrs=0 and jlje=0.00 as the invite entry
        // passes them. InitShare true is what makes the share icon visible in the share test.
        String token = login(mobile);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseWebUrlActivity.class)
                .putExtra("InitShare", true).putExtra("url", AppConstants.activityUrl + "?token=" + token + "&yqrs=0&jlje=0.00");
        BaseWebUrlActivity page = open(BaseWebUrlActivity.class, intent);
        // load waits for the page to finish and returns its title. 邀请好友 confirms that the invite
        // page itself arrived before any link is tapped.
        assertEquals("邀请好友", load(page.x5Webview));
        return page;
    }

    @Test
    public void pageLinksOpenTeamWithdrawDialAndLoadInPlace() {
        BaseWebUrlActivity page = invitePage("13800070041");
        tapLink(page.x5Webview, "yxq://goyq");
        assertEquals(MineTeamActivity.class.getName(), nextStarted(page).getComponent().getClassName());
        tapLink(page.x5Webview, "yxq://gotixian");
        assertEquals(WithdrawActivity.class.getName(), nextStarted(page).getComponent().getClassName());

        // Granting CALL_PHONE first lets the tel: link start the dial intent directly. The
        // refused-permission test covers the other path, where a permission request starts
        // instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tapLink(page.x5Webview, "tel:4000000000");
        Intent dial = nextStarted(page);
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        // An http link on the same server is the opposite case: tapLink returns true, the page
        // loads in place and no activity starts.
        String service = server().rootUrl() + "wap/service/index.html";
        assertTrue(tapLink(page.x5Webview, service));
        assertEquals("联系客服", load(page.x5Webview));
        assertNull(nextStarted(page));
        // Back walks the web history before leaving the screen: the first click calls goBack once
        // on the web view, and only the second click finishes the activity.
        page.baseTitleLayout.getNavigationImageView().performClick();
        assertEquals("back a page first", 1, shadowOf(web(page.x5Webview)).getGoBackInvocations());
        page.baseTitleLayout.getNavigationImageView().performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void refusedCallPermissionDialsNothing() {
        BaseWebUrlActivity page = invitePage("13800070042");
        tapLink(page.x5Webview, "tel:4000000000");
        Intent ask = nextStarted(page);
        // With the permission not granted, the tap starts the system's permission request, whose
        // action ends in REQUEST_PERMISSIONS.
        assertTrue(ask.getAction().endsWith("REQUEST_PERMISSIONS"));
        // The answer has the shape of the system's reply: parallel arrays of permission names and
        // results, here CALL_PHONE with PERMISSION_DENIED.
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES",
                new String[]{Manifest.permission.CALL_PHONE}).putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(page).receiveResult(ask, Activity.RESULT_OK, answer);
        // Lets the main looper deliver the result, so the refusal toast is posted before it is
        // read.
        idle();
        assertEquals("拨打电话权限被拒绝！", toast());
        assertNull(nextStarted(page));
    }

    @Test
    public void shareIconOpensTheShareSheet() {
        BaseWebUrlActivity page = invitePage("13800070043");
        // The icon is visible because invitePage passes InitShare. The page opened without it in
        // the no-network test keeps the icon GONE.
        assertEquals(View.VISIBLE, page.ivShare.getVisibility());
        page.ivShare.performClick();
        idle();
        assertTrue(page.shareDialog.getDialog().isShowing());
        tap(page.shareDialog.getView(), "分享给微信好友");
        assertFalse("closed; without WeChat on the device nothing is sent", page.shareDialog.isAdded());
    }

    @Test
    public void unreachablePageShowsNoNetworkViewAndResetReloads() throws Exception {
        // A server of this test's own, so stopping it does not touch the shared server. Its port
        // is kept so it can restart on the address that the page's url still names.
        StandInServer own = HomeKit.ownServer();
        int port = own.port();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseWebUrlActivity.class)
                .putExtra("url", own.rootUrl() + "wap/smrz/");
        BaseWebUrlActivity page = open(BaseWebUrlActivity.class, intent);
        assertEquals(View.GONE, page.ivShare.getVisibility());
        // The server is stopped after the activity opens but before the load is awaited. The
        // page's request then fails: load returns no title, and the no-network layout takes the
        // web view's place.
        own.stop();
        assertNull(load(page.x5Webview));
        assertEquals(View.VISIBLE, page.relNotwork.getVisibility());
        assertEquals(View.GONE, page.x5Webview.getVisibility());

        own.start(port);
        // Reset calls reload exactly once instead of loading a new url. After that load succeeds,
        // the no-network view goes INVISIBLE rather than GONE, and the web view returns on the url
        // the intent gave.
        page.tvReset.performClick();
        assertEquals(1, shadowOf(web(page.x5Webview)).getReloadInvocations());
        assertEquals("实名认证的好处", load(page.x5Webview));
        assertEquals(View.INVISIBLE, page.relNotwork.getVisibility());
        assertEquals(View.VISIBLE, page.x5Webview.getVisibility());
        assertEquals(own.rootUrl() + "wap/smrz/", loadedUrl(page.x5Webview));
    }
}
