/*
 * Drives EditDraftActivity as the drafts box opens it. Each test logs in its own mobile, creates a
 * template and a draft or timed send through the server's endpoints, opens the editor from the
 * intent the box starts, and waits for the recipient list to load before acting. The tests then
 * edit recipients, send, go back and save, or set and clear a timed send. They check the outcome
 * through toasts, started intents and server rows matched on the editor intent's piciid extra.
 */
package com.renrobex.editdraft.activity;

import static com.renrobex.yunmagpie.TestSupport.closeAll;
import static com.renrobex.yunmagpie.SendData.confirmSend;
import static com.renrobex.yunmagpie.SendData.draft;
import static com.renrobex.yunmagpie.SendData.editorFromBox;
import static com.renrobex.yunmagpie.TestSupport.open;
import static com.renrobex.yunmagpie.SendData.recipients;
import static com.renrobex.yunmagpie.TestSupport.row;
import static com.renrobex.yunmagpie.SendData.template;
import static com.renrobex.yunmagpie.SendData.timedEditorFromBox;
import static com.renrobex.yunmagpie.TestSupport.post;
import static android.os.Looper.getMainLooper;
import static com.renrobex.yunmagpie.TestSupport.answerDialog;
import static com.renrobex.yunmagpie.TestSupport.dialogText;
import static com.renrobex.yunmagpie.TestSupport.idle;
import static com.renrobex.yunmagpie.TestSupport.login;
import static com.renrobex.yunmagpie.TestSupport.nextStarted;
import static com.renrobex.yunmagpie.TestSupport.server;
import static com.renrobex.yunmagpie.TestSupport.waitForToast;
import static com.renrobex.yunmagpie.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.EditText;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.ui.activity.SendRecordActivity;
import com.renrobex.yunmagpie.utils.dialog.TimingSendDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import app.util.UserPrefs;

/** A notice draft opened from the drafts box, edited and sent or saved again. */
@RunWith(RobolectricTestRunner.class)
public class EditDraftActivityTest {

    @After
    public void tearDown() {
        // TestSupport.closeAll destroys every screen the test opened, newest first, and resets
        // sticky EventBus events and Glide's tag flag, so no subscriber or static leaks into the
        // next test.
        closeAll();
    }

    /** A saved one-recipient notice draft of mobile's account, opened in its editor as the box opens it. */
    private static EditDraftActivity openDraft(String mobile) {
        // Each test passes a different mobile, so each account's rows on the shared server stay
        // apart.
        String token = login(mobile);
        server().credit(mobile, 10);
        // A null time makes draft() post save_type 1 with no time, which makes a plain draft with
        // one recipient.
        draft(token, template(token, 1, "取件通知", "请到驿站取件"), null, recipients("13800100911"));
        // The account is fresh, so the draft just made is the first row of the box that
        // editorFromBox taps.
        Intent intent = editorFromBox();
        // This checks that the box routes a plain draft to this editor and not to another screen.
        assertEquals(EditDraftActivity.class.getName(), intent.getComponent().getClassName());
        EditDraftActivity a = open(EditDraftActivity.class, intent);
        // The list fills from a server reply; waitUntil pumps the main looper for up to 10 s and
        // fails the test if the reply never arrives.
        waitUntil(() -> a.listAdapter.getData().size() == 1);
        return a;
    }

    /**
     * This collects the key column of every row in the table across all accounts, so callers
     * should test with containsAll and not equality.
     */
    private static List<Object> mobiles(String table, String key) {
        return server().rows(table).stream().map(r -> r.get(key)).collect(Collectors.toList());
    }

    @Test
    public void addEditAndSend() {
        EditDraftActivity a = openDraft("13800100011");
        // The template's content is shown here, not its name.
        assertEquals("请到驿站取件", a.tvChooseTemplate.getText().toString());
        // A pasted number with digit voice on.
        UserPrefs.setVoiceEnabled(true);
        // Setting the text alone adds the number, so the list holds the loaded recipient plus this
        // one.
        a.edPhone.setText("13800100912");
        assertEquals(2, a.listAdapter.getData().size());

        // row() lays the list out 1080x20000 so the holder exists; tapping the mobile opens the
        // edit dialog.
        row(a.recyclerView, 0).findViewById(R.id.tv_mobile).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.ed_zdy_code)).setText("13800100913");
        edit.findViewById(R.id.tv_sure).performClick();
        // The edited number replaces the loaded 13800100911 in place at position 0.
        assertEquals("13800100913", a.listAdapter.getData().get(0).getMobile());

        a.btnSend.performClick();
        // confirmSend taps the confirm button of the dialog that the send button opened, and
        // waitForToast returns the first new toast.
        assertEquals("发送成功", waitForToast(() -> confirmSend(a.sendDialog)));
        Intent next = nextStarted(a);
        assertEquals(SendRecordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("-1", next.getStringExtra("type"));
        assertTrue(mobiles("records", "mobile").containsAll(List.of("13800100913", "13800100912")));
        // A successful send deletes the draft it came from, so no row keeps the editor's piciid.
        assertEquals(0L, server().rows("drafts").stream().filter(d -> d.get("pici").equals(a.getIntent().getStringExtra("piciid"))).count());
    }

    @Test
    public void backWithChangesOffersToSaveAgain() {
        EditDraftActivity a = openDraft("13800100012");
        // Any change to the recipients makes back ask before leaving.
        a.edPhone.setText("13800100914");
        // The title layout's navigation view is the back control.
        a.baseTitleLayout.getNavigationView().performClick();
        assertEquals("是否重新保存至草稿箱？", dialogText());
        assertEquals("草稿已保存", waitForToast(() -> answerDialog(true)));
        assertTrue(a.isFinishing());
        Map<String, Object> saved = server().rows("drafts").stream()
                .filter(d -> d.get("pici").equals(a.getIntent().getStringExtra("piciid"))).findFirst().get();
        // tz holds the recipient JSON, so the newly typed number must appear in it.
        assertTrue(saved.get("tz").toString().contains("13800100914"));
    }

    @Test
    public void timedSendForTomorrow() {
        EditDraftActivity a = openDraft("13800100014");
        a.baseTitleLayout.findViewById(R.id.tv_timer).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_choose_time).performClick();
        TimingSendDialog timing = (TimingSendDialog) ShadowDialog.getLatestDialog();
        // Idling lets the dialog finish showing before its date wheel is scrolled.
        idle();
        // Scrolling one item height and releasing makes the wheel settle one item on, which is
        // tomorrow, as the last assertion checks.
        timing.dvDate.scrollTo(0, timing.dvDate.itemHeight);
        timing.dvDate.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // The 100 ms lets the wheel's settling run before the setting is confirmed.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("定时发送已设置", waitForToast(() -> timing.findViewById(R.id.dialog_timing_send_tv_setting).performClick()));
        Map<String, Object> saved = server().rows("drafts").stream()
                .filter(d -> d.get("pici").equals(a.getIntent().getStringExtra("piciid"))).findFirst().get();
        // save_type 2 is the timed kind, the value draft() posts whenever a time is given.
        assertEquals(2, saved.get("save_type"));
        // startsWith is used because ds_time also carries a time of day.
        assertTrue(saved.get("ds_time").toString().startsWith(LocalDate.now().plusDays(1).toString()));
    }

    @Test
    public void timedGroupCallKeepsMethodAndTimeWhenSavedAgain() {
        String token = login("13800100015");
        // This posts directly because draft() always sends tzfs 1, and this test needs tzfs 2 with
        // a time.
        post(token, "caogao/add", "{\"muban_id\":" + template(token, 1, "取件通知", "请到驿站取件") + ",\"tzfs\":2,\"save_type\":2,"
                + "\"time\":\"2099-01-01 09:30\",\"tz_object\":" + recipients("13800100915") + "}");
        EditDraftActivity a = open(EditDraftActivity.class, timedEditorFromBox());
        waitUntil(() -> a.listAdapter.getData().size() == 1);
        assertEquals("通知方式:群呼", a.tvFiltr.getText().toString());
        a.edPhone.setText("13800100916");
        a.baseTitleLayout.getNavigationView().performClick();
        // For a timed entry, confirming the save shows the timed-send toast, not the plain draft
        // one.
        assertEquals("定时发送已设置", waitForToast(() -> answerDialog(true)));
        // This row() is TestSupport's table lookup by the owner's mobile and a key, not the list
        // row.
        Map<String, Object> saved = row("drafts", "13800100015", "pici", a.getIntent().getStringExtra("piciid"));
        assertEquals(2, saved.get("tzfs"));
        // The time was posted without seconds and reads back with ":00", and saving again keeps
        // it.
        assertEquals("2099-01-01 09:30:00", saved.get("ds_time"));
    }

    @Test
    public void clearingTheTimeBlanksIt() {
        String token = login("13800100016");
        draft(token, template(token, 1, "取件通知", "请到驿站取件"), "2099-01-01 09:30", recipients("13800100917"));
        EditDraftActivity a = open(EditDraftActivity.class, timedEditorFromBox());
        waitUntil(() -> a.listAdapter.getData().size() == 1);
        a.baseTitleLayout.findViewById(R.id.tv_timer).performClick();
        // The stored time is shown with seconds added.
        assertEquals("2099-01-01 09:30:00", a.timeText.getText().toString());
        a.timeText.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_timing_send_tv_clear).performClick();
        a.baseTitleLayout.findViewById(R.id.tv_timer).performClick();
        // After clearing, reopening the timer area shows empty text, not the old time.
        assertEquals("", a.timeText.getText().toString());
    }

    @Test
    public void sendingAnEmptiedListIsRefused() {
        EditDraftActivity a = openDraft("13800100013");
        row(a.recyclerView, 0).findViewById(R.id.iv_del).performClick();
        // Deleting a row asks for confirmation first; the deletion happens only once it is
        // confirmed.
        answerDialog(true);
        assertEquals(0, a.listAdapter.getData().size());
        // With no recipients, sending is refused with a toast, and no send dialog appears.
        assertEquals("通知对象列表不能为空", waitForToast(() -> a.btnSend.performClick()));
    }
}
