/*
 * Runs the same camera and decode-handler harness on ScanerTwoActivity, which pairs waybill
 * barcodes with phone numbers. The screen is opened as the e-commerce screen opens it: shelf "A-",
 * SMS sending, the phone's-last-four goods code and template 4. read puts a phone and a barcode
 * into one ScanResult, and either may be empty. rows flattens dataList into
 * "ordernum/mobile/repeat" tokens, so one assertion checks both pairing and repeat marks. The
 * first test walks the pairing rules and the save on end-scan. The second shows end-scan is
 * blocked while a row lacks a phone, and succeeds once the phone is typed into that row's dialog.
 */
package com.renrobex.yunmagpie.scan;

import static com.renrobex.yunmagpie.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Message;
import android.view.SurfaceHolder;
import android.widget.TextView;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.TestSupport;
import com.renrobex.yunmagpie.entity.dao.DsKhMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.base.GreenDaoManager;
import app.event.DraftSavedEvent;
import app.scan.CameraHandler;
import app.scan.ScanResult;

/** Waybill and phone pairs scanned into e-commerce rows (ScanerTwoActivity). */
@RunWith(RobolectricTestRunner.class)
public class ScanerTwoActivityTest {
    /**
     * DraftSavedEvent posts seen by this instance, fresh for each test.
     */
    private int refreshes;

    @After
    public void close() {
        closeAll();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onRefresh(DraftSavedEvent event) {
        refreshes++;
    }

    /** The scanner as the e-commerce screen opens it in "phone's last four" mode with shelf A-, its surface up. */
    private ScanerTwoActivity open() {
        login("13800080300");
        EventBus.getDefault().register(this);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanerTwoActivity.class)
                .putExtra("hjh", "A-").putExtra("sendtype", "发送方式:短信").putExtra("tvBcode", "手机后四位")
                .putExtra("goodsnum", "").putExtra("TemplateType", 4).putExtra("DataDeliverType", 5);
        ScanerTwoActivity s = TestSupport.open(ScanerTwoActivity.class, intent);
        // Firing surfaceCreated by hand is what starts the camera and the decode handler that read
        // sends to.
        for (SurfaceHolder.Callback c : shadowOf(s.preview.surfaceView).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(s.preview.surfaceHolder);
        }
        return s;
    }

    /** A waybill barcode and/or phone read from a frame, handed on as the decoder thread does. */
    private static void read(ScanerTwoActivity s, String phone, String barcode) {
        ScanResult result = new ScanResult();
        // An empty string stands for "not read in this frame"; the screen decides from which of
        // the two fields is filled.
        result.expressId = phone;
        result.barcode = barcode;
        Message.obtain(s.preview.getCallbackHandler(), CameraHandler.MSG_DECODE_SUCCEEDED, result).sendToTarget();
        idle();
    }

    /**
     * Joins each row as ordernum/mobile/repeat-desc followed by a space, and trim drops the last
     * space. A null field would print as "null", so the expected strings show the empty fields are
     * empty strings.
     */
    private static String rows(ScanerTwoActivity s) {
        StringBuilder b = new StringBuilder();
        for (DsKhMessage m : s.dataList) {
            b.append(m.getOrdernum()).append('/').append(m.getMobile()).append('/').append(m.getRepeatPhoneDesc()).append(' ');
        }
        return b.toString().trim();
    }

    @Test
    public void waybillsArePairedWithPhonesAndStored() {
        ScanerTwoActivity s = open();
        // Decoder setup fails here too; answering no closes the dialog and keeps the screen open
        // for the scans below.
        waitUntil(() -> dialogText() != null);
        assertEquals("初始化失败,请关闭扫描界面重新进入？", dialogText());
        answerDialog(false);

        read(s, "", "SF12");
        // "SF12" has four characters and is dropped without a row or a toast.
        assertEquals("a waybill under 7 characters is skipped", 0, s.dataList.size());
        read(s, "", "SF1234567");
        // A second waybill is refused while the first still has no phone, so it adds no row.
        assertEquals("当前已存在运单号的数据没有手机号，请先录入手机号", waitForToast(() -> read(s, "", "SF7654321")));
        // A phone with no barcode fills the waybill row that is waiting for one.
        read(s, "13800080301", "");
        // The same phone twice in a row is refused.
        assertEquals("连续两次扫描的手机号不能一致", waitForToast(() -> read(s, "13800080301", "")));
        // A different phone with no pending waybill starts a new row with an empty ordernum.
        read(s, "13800080302", "");
        // A non-consecutive repeat still shows the exists toast, but it is added as a third row.
        // Both it and the first row carry the repeat mark "重1".
        assertEquals("该用户已存在", waitForToast(() -> read(s, "13800080301", "")));
        assertEquals("SF1234567/13800080301/重1 /13800080302/ /13800080301/重1", rows(s));
        // The goods number is the phone's last four digits after the shelf: "A-" plus "0302" from
        // 13800080302.
        assertEquals("A-0302", s.dataList.get(1).getShelfNumber() + s.dataList.get(1).getGoodsNumber());

        // End-scan stores all three rows in list order, finishes the screen and posts one refresh.
        s.lineEndScan.performClick();
        assertTrue(s.isFinishing());
        List<DsKhMessage> stored = GreenDaoManager.getInstance().getDaoSession().getDsKhMessageDao().loadAll();
        assertEquals(3, stored.size());
        assertEquals("SF1234567", stored.get(0).getOrdernum());
        assertEquals(1, refreshes);
    }

    @Test
    public void aRowWithoutPhoneKeepsTheScreenOpenUntilMended() {
        ScanerTwoActivity s = open();
        read(s, "", "YT98765432");
        s.lineEndScan.performClick();
        // With a row lacking a phone, end-scan opens this dialog instead of finishing.
        Dialog blocked = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("列表中有记录缺少手机号，请录入手机号或者删除该条记录",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        blocked.dismiss();
        // Dismissing the dialog leaves the screen open, so the row can be mended.
        assertFalse(s.isFinishing());

        // Tapping the phone cell opens an entry dialog; confirming it writes the typed number into
        // that row once the looper runs.
        row(s.recyclerView, 0).findViewById(R.id.tv_phone).performClick();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.ed_zdy_code)).setText("13800080311");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        idle();
        assertEquals("13800080311", s.dataList.get(0).getMobile());
        // With every row paired, the same click now finishes and stores the entered phone.
        s.lineEndScan.performClick();
        assertTrue(s.isFinishing());
        assertEquals("13800080311", GreenDaoManager.getInstance().getDaoSession().getDsKhMessageDao().loadAll().get(0).getMobile());
    }
}
