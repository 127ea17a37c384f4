/*
 * Drives the phone-number scanner under Robolectric. Each test logs in, registers for EventBus,
 * and starts the screen with a template and deliver type. It then fires surfaceCreated so the
 * camera and decode handler start, and feeds ScanResult messages through that handler as the
 * decoder thread would. The tests check the dialog shown when decoder setup fails, the checks and
 * list for numbers read, and the two exits. Deliver type 5 stores GreenDAO rows and posts one
 * DraftSavedEvent on back; deliver type 1 returns the first valid number as the activity result.
 */
package com.renrobex.yunmagpie.scan;

import static com.renrobex.yunmagpie.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.KeyEvent;
import android.view.SurfaceHolder;

import com.renrobex.yunmagpie.TestSupport;
import com.renrobex.yunmagpie.entity.dao.KhMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.base.GreenDaoManager;
import app.event.DraftSavedEvent;
import app.scan.BarcodeScanManager;
import app.scan.CameraHandler;
import app.scan.ScanResult;

/** The phone-number scanner, its camera, its decoder's refused licence and what it does with each number read. */
@RunWith(RobolectricTestRunner.class)
public class ScanMobileActivityTest {
    /**
     * DraftSavedEvent posts seen by this instance; JUnit builds a fresh instance per test, so each
     * test starts from zero.
     */
    private int refreshes;

    @After
    public void close() {
        closeAll();
        // Pairs with the register call in open, so events from a later test never reach this
        // instance.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onRefresh(DraftSavedEvent event) {
        refreshes++;
    }

    /** The scanner as the notice screen opens it (deliver type 5 = database and refresh event), its surface up. */
    private ScanMobileActivity open(int deliverType) {
        login("13800080200");
        // Registered before the screen starts, so an event posted while it opens is still counted.
        EventBus.getDefault().register(this);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanMobileActivity.class)
                .putExtra("TemplateType", 1).putExtra("DataDeliverType", deliverType);
        ScanMobileActivity s = TestSupport.open(ScanMobileActivity.class, intent);
        // The screen's own holder is passed to every callback the fake surface holds; this is what
        // opens the camera the first test checks for.
        SurfaceHolder holder = s.preview.surfaceHolder;
        for (SurfaceHolder.Callback c : shadowOf(s.preview.surfaceView).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(holder);
        }
        return s;
    }

    /** A number read from a frame, handed to the screen as the decoder thread hands it. */
    private static void read(ScanMobileActivity s, String text) {
        ScanResult result = new ScanResult();
        result.expressId = text;
        // The message targets the screen's decode handler with the success code, and idle then
        // runs the main looper, so the screen has handled the number before read returns.
        Message.obtain(s.preview.getCallbackHandler(), CameraHandler.MSG_DECODE_SUCCEEDED, result).sendToTarget();
        idle();
    }

    @Test
    public void decoderWithoutLicenceShowsInitFailed() {
        ScanMobileActivity s = open(5);
        assertNotNull("the camera is open", BarcodeScanManager.getInstance().getCamera());
        assertTrue(s.preview.getCallbackHandler().isRunning());
        // Decoder setup fails after the screen is up, not during onCreate, so the dialog is polled
        // for.
        waitUntil(() -> dialogText() != null);
        assertEquals("初始化失败,请关闭扫描界面重新进入？", dialogText());
        // The torch still toggles while the dialog is showing; the label changes to the
        // close-flash text.
        s.tvLighting.performClick();
        assertEquals("关闭闪光灯", s.tvLighting.getText().toString());
        // Confirming the dialog finishes the screen.
        answerDialog(true);
        assertTrue(s.isFinishing());
    }

    @Test
    public void numbersReadAreCheckedListedAndStoredOnLeaving() {
        ScanMobileActivity s = open(5);
        // "2380008021" has ten digits and starts with 2, so it draws the invalid-number toast
        // instead of a list entry.
        assertEquals("请扫描有效的手机号", waitForToast(() -> read(s, "2380008021")));
        assertTrue("scanning goes on", s.preview.getCallbackHandler().isRunning());
        read(s, "13800080211");
        // The same number read twice in a row is refused with the duplicate toast.
        assertEquals("手机号重复", waitForToast(() -> read(s, "13800080211")));
        read(s, "13800080212");
        // A repeat that is not back-to-back is accepted; it becomes the third entry and is marked
        // with getIshas 1.
        read(s, "13800080211");
        assertEquals(3, s.phones.size());
        assertEquals(1, s.phones.get(2).getIshas());
        // Nothing is posted while scanning; storing and the refresh wait until the screen is left.
        assertEquals(0, refreshes);
        s.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(s.isFinishing());
        // Back writes all three numbers, duplicate included, and row 1 is the second number read,
        // so the stored order follows the list.
        List<KhMessage> rows = GreenDaoManager.getInstance().getDaoSession().getKhMessageDao().loadAll();
        assertEquals(3, rows.size());
        assertEquals("13800080212", rows.get(1).getMobile());
        assertEquals(1, refreshes);
    }

    @Test
    public void resultModeReturnsTheFirstValidNumber() {
        // Deliver type 1 is the mode the dial screen uses: the first valid number ends the scan.
        ScanMobileActivity s = open(1);
        read(s, "13800080221");
        assertTrue(s.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());
        assertEquals("13800080221", shadowOf(s).getResultIntent().getStringExtra("phone"));
        // In this mode nothing is written to the database.
        assertEquals(0, GreenDaoManager.getInstance().getDaoSession().getKhMessageDao().count());
    }
}
