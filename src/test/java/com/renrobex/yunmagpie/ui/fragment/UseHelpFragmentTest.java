/*
 * Checks UseHelpFragment, the second page of HomeActivity's pager, whose X5 web view is driven
 * through HomeKit helpers. web(...) reaches the view that Robolectric shadows, load(...) renders
 * the current page and returns text compared with its title, and tapLink(...) simulates a link
 * tap. The tests cover the tutorial page and the segment switch to the industry page, links kept
 * in place versus links handed to another app, and the back key stepping through page history.
 * They also check that a full-screen video view replaces the web view and then gives its place
 * back.
 */
package com.renrobex.yunmagpie.ui.fragment;

import static com.renrobex.yunmagpie.HomeKit.fragment;
import static com.renrobex.yunmagpie.HomeKit.home;
import static com.renrobex.yunmagpie.HomeKit.load;
import static com.renrobex.yunmagpie.HomeKit.loadedUrl;
import static com.renrobex.yunmagpie.HomeKit.tapLink;
import static com.renrobex.yunmagpie.HomeKit.web;
import static com.renrobex.yunmagpie.TestSupport.tap;
import static com.renrobex.yunmagpie.TestSupport.idle;
import static com.renrobex.yunmagpie.TestSupport.nextStarted;
import static com.renrobex.yunmagpie.TestSupport.server;
import static com.renrobex.yunmagpie.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;

import com.renrobex.yunmagpie.HomeKit;
import com.renrobex.yunmagpie.ui.activity.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.base.AppConstants;

/** The tutorials tab (X5 page, its segment, its links, back through the page history, full-screen video). */
@RunWith(RobolectricTestRunner.class)
public class UseHelpFragmentTest {

    @After
    public void close() throws ReflectiveOperationException {
        HomeKit.closeAll();
    }

    @Test
    public void tutorialTabShowsServedPagesAndSegmentSwitchesToIndustry() {
        HomeActivity activity = home("13800070021");
        // Tapping the bottom tab by its label must move the pager to index 1.
        tap(activity.pageBottomTabLayout, "使用教程");
        assertEquals(1, activity.viewPager.getCurrentItem());
        UseHelpFragment help = fragment(activity, UseHelpFragment.class);
        assertEquals(AppConstants.useTutorialUrl, loadedUrl(help.webView));
        assertEquals("使用教程", load(help.webView));
        assertEquals("使用教程", help.baseTitleLayout.getTitleView().getText().toString());

        tap(help.segmentUsehelp, "行业介绍");
        assertEquals(AppConstants.hyjsTutorialUrl, loadedUrl(help.webView));
        // The segment switch changes the URL and causes exactly one reload. The title changes only
        // after load(...) renders the new page.
        assertEquals(1, shadowOf(web(help.webView)).getReloadInvocations());
        load(help.webView);
        assertEquals("行业介绍", help.baseTitleLayout.getTitleView().getText().toString());
        // The back arrow stays hidden on the top-level page and turns VISIBLE once a linked page
        // has loaded.
        assertEquals("no back arrow on the tutorial pages", View.INVISIBLE, help.baseTitleLayout.getNavigationView().getVisibility());
    }

    @Test
    public void linksOpenInPlaceOrOutsideAndBackStepsThroughHistory() {
        HomeActivity activity = home("13800070022");
        UseHelpFragment help = fragment(activity, UseHelpFragment.class);
        load(help.webView);
        String scan = server().rootUrl() + "wap/instruction/scan.html";
        // A true result means the link was handled in place, so the scan page becomes the loaded
        // URL.
        assertTrue(tapLink(help.webView, scan));
        assertEquals(scan, loadedUrl(help.webView));
        assertEquals("扫码说明", load(help.webView));
        assertEquals(View.VISIBLE, help.baseTitleLayout.getNavigationView().getVisibility());

        String apk = server().rootUrl() + "static/download/bdq.apk";
        // The .apk link goes out as ACTION_VIEW with the URL as data, and the web view keeps the
        // scan page.
        tapLink(help.webView, apk);
        Intent outside = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals(apk, outside.getDataString());
        assertEquals(scan, loadedUrl(help.webView));

        // The back key goes to the activity. Since the page has history, goBack is called once and
        // the exit toast is not shown.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertEquals(1, shadowOf(web(help.webView)).getGoBackInvocations());
        assertNotEquals("再按一次退出程序", toast());
    }

    @Test
    public void fullScreenVideoTakesThePageAndGivesItBack() {
        HomeActivity activity = home("13800070023");
        UseHelpFragment help = fragment(activity, UseHelpFragment.class);
        WebChromeClient chrome = shadowOf(web(help.webView)).getWebChromeClient();
        View video = new View(activity);
        // onShowCustomView needs a callback. An empty one is enough, because the test leaves full
        // screen through onHideCustomView.
        chrome.onShowCustomView(video, () -> {
        });
        // The video takes the web view's place inside help.layout, and the window gains
        // FLAG_FULLSCREEN. onHideCustomView reverses both.
        assertSame(help.layout, video.getParent());
        assertNull(help.webView.getParent());
        assertTrue(fullScreen(activity));
        chrome.onHideCustomView();
        assertSame(help.layout, help.webView.getParent());
        assertNull(video.getParent());
        assertFalse(fullScreen(activity));
    }

    /**
     * Tests the FLAG_FULLSCREEN bit in the window's current attribute flags.
     */
    private static boolean fullScreen(HomeActivity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }
}
