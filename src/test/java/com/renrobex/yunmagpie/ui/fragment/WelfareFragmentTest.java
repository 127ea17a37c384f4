/*
 * Drives the home screen's welfare tab against the test server and checks where two list entries
 * and the top image lead. The first test gives the sharing account one bound invitee and waits for
 * the fragment's team figures to arrive. It then follows the share entry into the web page and
 * checks its URL, share flag and title. The second test checks that the certification entry and
 * the top image each start an activity with the certification URL and without the share flag.
 */
package com.renrobex.yunmagpie.ui.fragment;

import static com.renrobex.yunmagpie.TestSupport.follow;
import static com.renrobex.yunmagpie.HomeKit.fragment;
import static com.renrobex.yunmagpie.HomeKit.home;
import static com.renrobex.yunmagpie.HomeKit.load;
import static com.renrobex.yunmagpie.HomeKit.loadedUrl;
import static com.renrobex.yunmagpie.TestSupport.post;
import static com.renrobex.yunmagpie.TestSupport.tap;
import static com.renrobex.yunmagpie.TestSupport.idle;
import static com.renrobex.yunmagpie.TestSupport.login;
import static com.renrobex.yunmagpie.TestSupport.nextStarted;
import static com.renrobex.yunmagpie.TestSupport.server;
import static com.renrobex.yunmagpie.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.renrobex.yunmagpie.HomeKit;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.base.BaseWebUrlActivity;
import com.renrobex.yunmagpie.ui.activity.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.base.AppConstants;
import app.util.UserPrefs;

/** The welfare tab. */
@RunWith(RobolectricTestRunner.class)
public class WelfareFragmentTest {

    @After
    public void close() throws ReflectiveOperationException {
        // Runs after each test, so whatever a test opened through HomeKit is closed before the
        // next one starts.
        HomeKit.closeAll();
    }

    @Test
    public void shareEntryOpensTheActivityPageWithTeamAndBalance() {
        login("13800070031");
        String code = (String) server().user("13800070031").get("invite_code");
        // A second account binds the first account's invite code, which is why the page URL below
        // is expected to carry yqrs=1.
        post(server().tokenFor("13800070032"), "user/bindyqm", "{\"yq_code\":\"" + code + "\"}");
        HomeActivity activity = home("13800070031");
        tap(activity.pageBottomTabLayout, "福利");
        WelfareFragment welfare = fragment(activity, WelfareFragment.class);
        // Taps only once teamNums has been filled, so the share entry is used after the fragment's
        // data has arrived.
        waitUntil(() -> welfare.teamNums != null);

        tap(welfare.recyclerView, "分享好友得佣金");
        BaseWebUrlActivity page = follow(activity, BaseWebUrlActivity.class);
        // The expected URL is the activity page, the current token, yqrs=1 from the one bound
        // account, and jlje=0.00 with two decimals.
        assertEquals(AppConstants.activityUrl + "?token=" + UserPrefs.getToken() + "&yqrs=1&jlje=0.00", loadedUrl(page.x5Webview));
        assertTrue(page.getIntent().getBooleanExtra("InitShare", false));
        assertEquals("邀请好友", load(page.x5Webview));
        assertEquals("邀请好友", page.baseTitleLayout.getTitleView().getText().toString());
    }

    @Test
    public void certificationEntryAndTopImageOpenTheCertificationPage() {
        HomeActivity activity = home("13800070033");
        WelfareFragment welfare = fragment(activity, WelfareFragment.class);
        tap(welfare.recyclerView, "实名认证的好处");
        Intent next = nextStarted(activity);
        assertEquals(AppConstants.smrzUrl, next.getStringExtra("url"));
        // Unlike the share entry, this page is opened without the InitShare flag, so the check
        // uses a false default.
        assertFalse(next.getBooleanExtra("InitShare", false));
        welfare.getView().findViewById(R.id.iv_top).performClick();
        // Lets the click's queued work run, so the second started intent is there to read.
        idle();
        assertEquals(AppConstants.smrzUrl, nextStarted(activity).getStringExtra("url"));
    }
}
