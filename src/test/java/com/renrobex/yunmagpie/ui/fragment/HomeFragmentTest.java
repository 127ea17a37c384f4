/*
 * Exercises HomeFragment inside HomeActivity, opened through HomeKit.home for a mobile, with data
 * arranged on the server before or during each test. The counters test sends messages, pulls to
 * refresh, and checks the totals and the SendRecordActivity type that each counter opens. The
 * advert test covers the bottom advert, how the welfare float tells a tap from a drag, and its
 * close button. The tile test taps every tile through tap(...) and checks the activity and extra
 * it starts. The two update tests hook XUpdate: one shows that a no-update outcome stays silent,
 * the other that a forced release prompts with no cancel.
 */
package com.renrobex.yunmagpie.ui.fragment;

import static com.renrobex.yunmagpie.TestSupport.follow;
import static com.renrobex.yunmagpie.HomeKit.fragment;
import static com.renrobex.yunmagpie.HomeKit.home;
import static com.renrobex.yunmagpie.HomeKit.loadedUrl;
import static com.renrobex.yunmagpie.HomeKit.send;
import static com.renrobex.yunmagpie.TestSupport.withText;
import static com.renrobex.yunmagpie.TestSupport.idle;
import static com.renrobex.yunmagpie.TestSupport.login;
import static com.renrobex.yunmagpie.TestSupport.nextStarted;
import static com.renrobex.yunmagpie.TestSupport.server;
import static com.renrobex.yunmagpie.TestSupport.toast;
import static com.renrobex.yunmagpie.TestSupport.waitStarted;
import static com.renrobex.yunmagpie.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrobex.yunmagpie.HomeKit;
import com.renrobex.yunmagpie.TestSupport;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.base.BaseWebUrlActivity;
import com.renrobex.yunmagpie.mine.activity.ChooseCerticationActivity;
import com.renrobex.yunmagpie.ui.activity.CallPhoneActivity;
import com.renrobex.yunmagpie.ui.activity.CustomerManagementActivitys;
import com.renrobex.yunmagpie.ui.activity.DraftTimingActivity;
import com.renrobex.yunmagpie.ui.activity.HomeActivity;
import com.renrobex.yunmagpie.ui.activity.MarketingSMSActivity;
import com.renrobex.yunmagpie.ui.activity.NoticeActivity;
import com.renrobex.yunmagpie.ui.activity.OnlineRetailersTemplateManagementActivity;
import com.renrobex.yunmagpie.ui.activity.RechargeActivity;
import com.renrobex.yunmagpie.ui.activity.SendOnlineRetailersSMSActivity;
import com.renrobex.yunmagpie.ui.activity.SendRecordActivity;
import com.renrobex.yunmagpie.ui.activity.SignListActivity;
import com.renrobex.yunmagpie.ui.activity.TemplateManagementActivity;
import com.renrobex.yunmagpie.ui.activity.UserReplyActivity;
import com.renrobex.yunmagpie.ui.activity.YingXiaoTemplateManagementActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.base.AppConstants;
import app.common.UpdateFailureHandler;
import com.renrobex.yunmagpie.YunMagpieApp;
import app.util.UserPrefs;
import com.xuexiang.xupdate.XUpdate;
import standin.StandInServer;

/** Send statistics, adverts and the welfare float, the tile menu, and the update prompt on home. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @After
    public void close() throws ReflectiveOperationException {
        HomeKit.closeAll();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /**
     * Starts at the view holding the tile's label and climbs parents until one contains
     * iv_message_flag, the tile's badge. If no ancestor held it, the climb would leave the View
     * tree and end in an exception.
     */
    private static View badge(HomeFragment home, String tile) {
        View v = withText(home.recyclerView, tile);
        while (v.findViewById(R.id.iv_message_flag) == null) {
            v = (View) v.getParent();
        }
        return v.findViewById(R.id.iv_message_flag);
    }

    @Test
    public void countersRefreshOnPullAndOpenRecordsByStatus() {
        String token = login("13800070011");
        // One message is sent before the screen opens, so the first load shows a sent total of 1.
        send(token, "13800070011", "13800070094");
        HomeActivity activity = home("13800070011");
        HomeFragment home = fragment(activity, HomeFragment.class);
        waitUntil(() -> "1".equals(text(home.tvSendNum)));
        assertEquals(View.GONE, badge(home, "用户回复").getVisibility());

        // Added to the earlier send, the refresh must show 2 sent, 1 successful and 1 failed.
        send(token, "13800070011", "1380007");
        // The reply leaves tvWorkReply at 0 but shows the 用户回复 badge. idle() lets queued
        // main-thread work finish before the badge is read.
        server().receiveReply("13800070094", "收到");
        home.smartRefreshLayout.pullDown();
        waitUntil(() -> "2".equals(text(home.tvSendNum)));
        assertEquals("1", text(home.tvSuccess));
        assertEquals("1", text(home.tvFail));
        assertEquals("0", text(home.tvWorkReply));
        idle();
        assertEquals("a reply waits", View.VISIBLE, badge(home, "用户回复").getVisibility());

        View[] counters = {home.fragmentWorkLlSendNum, home.fragmentWorkLlSuccess, home.fragmentWorkLlFail, home.fragmentWorkLlReply};
        // The types line up by index with the counters: all sent is "-1", success "2", fail "3",
        // reply "1". They are passed as String extras.
        String[] types = {"-1", "2", "3", "1"};
        for (int i = 0; i < counters.length; i++) {
            counters[i].performClick();
            Intent next = nextStarted(activity);
            assertEquals(SendRecordActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(types[i], next.getStringExtra("type"));
        }
    }

    @Test
    public void bottomAdvertAndWelfareFloatOpenWebPages() {
        HomeActivity activity = home("13800070012");
        HomeFragment home = fragment(activity, HomeFragment.class);
        // The bottom advert's listener and teamNums are both set from a server reply. The wait
        // covers that load before any click.
        waitUntil(() -> home.ivHomeBottom.hasOnClickListeners() && home.teamNums != null);
        home.ivHomeTop.performClick();
        assertNull("the top advert has no link", nextStarted(activity));

        home.ivHomeBottom.performClick();
        BaseWebUrlActivity invite = follow(activity, BaseWebUrlActivity.class);
        // The invite address carries the current token plus yqrs=0 and jlje=0.00 for this fresh
        // account.
        assertEquals(server().rootUrl() + "wap/invite?token=" + UserPrefs.getToken() + "&yqrs=0&jlje=0.00", loadedUrl(invite.x5Webview));
        assertTrue(invite.getIntent().getBooleanExtra("InitShare", false));

        // A press and release at one spot, 20 px from the right edge, counts as a tap and opens
        // smrzUrl.
        drag(home.llWelfareFloat, home.screenSize.x - 20, 0);
        assertEquals(AppConstants.smrzUrl, nextStarted(activity).getStringExtra("url"));
        // Trace: the finger starts at width - 20 and moves by 30 - width, ending at x = 10. The
        // float snaps to leftMargin 0, and the drag starts nothing.
        drag(home.llWelfareFloat, home.screenSize.x - 20, 30 - home.screenSize.x);
        assertNull("a drag opens nothing", nextStarted(activity));
        assertEquals("snapped to the left edge", 0, ((RelativeLayout.LayoutParams) home.llWelfareFloat.getLayoutParams()).leftMargin);
        activity.findViewById(R.id.btn_close).performClick();
        idle();
        assertEquals(View.GONE, home.llWelfareFloat.getVisibility());
    }

    /**
     * Builds a gesture at y = 200. It sends ACTION_DOWN at x and, when dx isn't 0, moves to
     * halfway at 50 ms and to x + dx at 100 ms. ACTION_UP follows at x + dx at 150 ms. With dx 0
     * only the down and up are sent, so the view sees a tap. idle() then runs whatever the release
     * posted.
     */
    private static void drag(View view, float x, float dx) {
        long t = SystemClock.uptimeMillis();
        float y = 200;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        if (dx != 0) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + dx / 2, y, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x + dx, y, 0));
        idle();
    }

    @Test
    public void eachTileOpensItsScreenWithItsExtras() {
        HomeActivity activity = home("13800070013");
        HomeFragment home = fragment(activity, HomeFragment.class);
        // Each row holds a label, the expected activity, an extra key or null, and the expected
        // value. Values keep their types (Integer, Boolean, String) because assertEquals compares
        // them with equals against the bundle.
        Object[][] tiles = {{"商业营销短信", MarketingSMSActivity.class, null, null},
                {"普通通知", NoticeActivity.class, "TemplateType", 1}, {"多变量通知", NoticeActivity.class, "TemplateType", 2},
                {"电商快递通知", SendOnlineRetailersSMSActivity.class, null, null},
                {"普通通知模板", TemplateManagementActivity.class, "type", 1}, {"多变量通知模板", TemplateManagementActivity.class, "type", 2},
                {"营销推广模板", YingXiaoTemplateManagementActivity.class, "select_template", false},
                {"电商快递模板", OnlineRetailersTemplateManagementActivity.class, "select_template", false},
                {"个性签名", SignListActivity.class, "select_sign", false}, {"草稿定时", DraftTimingActivity.class, null, null},
                {"发送记录", SendRecordActivity.class, "type", "-1"}, {"电话", CallPhoneActivity.class, null, null},
                {"客户管理", CustomerManagementActivitys.class, "type", "look"}, {"用户回复", UserReplyActivity.class, null, null},
                {"实名认证", ChooseCerticationActivity.class, null, null}, {"充值", RechargeActivity.class, null, null}};
        for (Object[] tile : tiles) {
            Intent next = tap(home, (String) tile[0]);
            assertEquals(tile[0].toString(), ((Class<?>) tile[1]).getName(), next.getComponent().getClassName());
            if (tile[2] != null) {
                // The label is the assertion message, so a failure names the tile.
                assertEquals(tile[0].toString(), tile[3], next.getExtras().get((String) tile[2]));
            }
        }
        // The default is true, so this passes only when select_template is present and false.
        assertFalse(tap(home, "多变量通知模板").getBooleanExtra("select_template", true));
    }

    /**
     * Taps a tile by its label and returns the intent that the host activity started, or null if
     * none.
     */
    private static Intent tap(HomeFragment home, String tile) {
        TestSupport.tap(home.recyclerView, tile);
        return nextStarted(home.getActivity());
    }

    @Test
    public void homeStaysQuietWhenNothingNewerIsReleased() {
        // A one-element array lets the lambda record the code, since a captured local variable
        // must be effectively final.
        int[] decided = {0};
        UpdateFailureHandler app = new UpdateFailureHandler(YunMagpieApp.getInstance());
        // The code is recorded before the failure is passed on, so UpdateFailureHandler still runs
        // its normal handling.
        XUpdate.get().setOnUpdateFailureListener(error -> {
            decided[0] = error.getCode();
            app.onFailure(error);
        });
        home("13800070014");
        // Waits for the failure with code 2004 to reach the listener. Only then are the absence of
        // a toast and of an alert dialog meaningful.
        waitUntil(() -> decided[0] == 2004);
        assertNull(toast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void newerForcedReleasePromptsWithoutCancel() throws Exception {
        // This test uses its own server from HomeKit.ownServer with a release added. The token is
        // stored directly before HomeActivity is opened.
        StandInServer own = HomeKit.ownServer();
        own.addRelease(2, "1.1.0", "修复问题", true);
        UserPrefs.setToken(own.tokenFor("13800070015"));
        HomeActivity activity = TestSupport.open(HomeActivity.class);
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否升级到1.1.0版本？", shadowOf(prompt).getTitle().toString());
        assertEquals("修复问题", shadowOf(prompt).getMessage().toString());
        // A forced release makes the prompt non-cancelable and hides the negative button.
        assertFalse("forced", shadowOf(prompt).isCancelable());
        assertEquals(View.GONE, prompt.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());

        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Accepting starts ACTION_VIEW with the Android package archive MIME type, the standard
        // way to hand an APK to the installer.
        Intent install = waitStarted(activity);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
