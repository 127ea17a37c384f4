/*
 * Drives the marketing-draft editor from start to finish. Each test logs in a fresh mobile, seeds
 * a draft on the server and opens the editor with the intent the drafts box builds. It then waits
 * for the recipient list to load before acting. Assertions read the screen's toasts, the last
 * message the server sent to a mobile, and stored rows in the "records" and "drafts" tables. The
 * tests use distinct login mobiles, so these rows can be looked up by owner without tests seeing
 * each other's data.
 */
package com.renrobex.yunmagpie.ui.activity;

import static com.renrobex.yunmagpie.SendData.certify;
import static com.renrobex.yunmagpie.TestSupport.closeAll;
import static com.renrobex.yunmagpie.SendData.confirmSend;
import static com.renrobex.yunmagpie.SendData.draft;
import static com.renrobex.yunmagpie.SendData.editorFromBox;
import static com.renrobex.yunmagpie.TestSupport.open;
import static com.renrobex.yunmagpie.SendData.recipients;
import static com.renrobex.yunmagpie.SendData.template;
import static com.renrobex.yunmagpie.SendData.timedEditorFromBox;
import static com.renrobex.yunmagpie.TestSupport.answerDialog;
import static com.renrobex.yunmagpie.TestSupport.row;
import static com.renrobex.yunmagpie.TestSupport.login;
import static com.renrobex.yunmagpie.TestSupport.nextStarted;
import static com.renrobex.yunmagpie.TestSupport.server;
import static com.renrobex.yunmagpie.TestSupport.waitForToast;
import static com.renrobex.yunmagpie.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.renrobex.yunmagpie.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A marketing draft opened from the drafts box, edited and sent. */
@RunWith(RobolectricTestRunner.class)
public class EditMarketingSMSActivityTest {

    @After
    public void tearDown() {
        // Runs after every test so the next one starts with no activities left over from this one.
        closeAll();
    }

    /**
     * Builds a draft that is ready to edit. The token from login feeds every later call, and
     * certification plus a credit of 10 let a send go through. The draft holds one type-3 template
     * with one recipient, 13800100921. It returns only after the adapter shows that single row, so
     * callers can count from 1.
     */
    private static EditMarketingSMSActivity openDraft(String mobile) {
        String token = login(mobile);
        certify(token, mobile);
        server().credit(mobile, 10);
        draft(token, template(token, 3, "店庆", "全场五折"), null, "[{\"name\":\"张三\",\"mobile\":\"13800100921\",\"variable\":[]}]");
        Intent intent = editorFromBox();
        // Confirms that the drafts box routes a marketing draft to this editor and not to another
        // screen.
        assertEquals(EditMarketingSMSActivity.class.getName(), intent.getComponent().getClassName());
        EditMarketingSMSActivity a = open(EditMarketingSMSActivity.class, intent);
        // The draft loads asynchronously, so acting before the row arrives would leave every later
        // count off by one.
        waitUntil(() -> a.adapter.getData().size() == 1);
        return a;
    }

    @Test
    public void addAndSend() {
        EditMarketingSMSActivity a = openDraft("13800100021");
        // Setting a complete mobile adds a row at once, with no button press, so the count goes
        // from 1 to 2.
        a.edPhone.setText("13800100922");
        assertEquals(2, a.adapter.getData().size());
        a.btnSend.performClick();
        // Send only opens a confirm dialog; the success toast appears after confirmSend answers
        // that dialog.
        assertEquals("发送成功", waitForToast(() -> confirmSend(a.sendDialog)));
        assertEquals(SendRecordActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        assertEquals("全场五折", server().lastSms("13800100922"));
        // The seeded recipient keeps its name in the send record, so names carried by the draft
        // survive the edit.
        assertEquals("张三", row("records", "13800100021", "mobile", "13800100921").get("name"));
    }

    @Test
    public void timedSendKeepsItsTimeWhenSavedAgain() {
        String token = login("13800100024");
        certify(token, "13800100024");
        // The timed draft uses a 2099 time so it is still in the future when re-saved.
        draft(token, template(token, 3, "店庆", "全场五折"), "2099-01-01 09:30", recipients("13800100923"));
        EditMarketingSMSActivity a = open(EditMarketingSMSActivity.class, timedEditorFromBox());
        waitUntil(() -> a.adapter.getData().size() == 1);
        a.edPhone.setText("13800100924");
        // Leaving through the navigation button after an edit asks whether to save again;
        // answering yes re-saves the timed draft.
        a.baseTitleLayout.getNavigationView().performClick();
        assertEquals("定时发送已设置", waitForToast(() -> answerDialog(true)));
        // The stored time gains seconds: "2099-01-01 09:30" is read back as "2099-01-01 09:30:00"
        // from the draft row found by the piciid extra.
        assertEquals("2099-01-01 09:30:00", row("drafts", "13800100024", "pici", a.getIntent().getStringExtra("piciid")).get("ds_time"));
    }

    @Test
    public void aListedNumberIsRefused() {
        EditMarketingSMSActivity a = openDraft("13800100022");
        // Entering the seeded recipient's number again is refused with a toast, and the list stays
        // at one row.
        assertEquals("手机号码已经存在", waitForToast(() -> a.edPhone.setText("13800100921")));
        assertEquals(1, a.adapter.getData().size());
    }

    @Test
    public void deletingWithNothingSelectedIsRefused() {
        EditMarketingSMSActivity a = openDraft("13800100023");
        // With no row ticked, the bulk delete button does nothing but show this toast.
        assertEquals("请选择要删除的通知对象", waitForToast(() -> a.btnDel.performClick()));
        // A ticked row removed by its own delete button leaves nothing selected.
        row(a.recyclerView, 0).findViewById(R.id.checkbox).performClick();
        // The row's own delete button asks for confirmation, and answerDialog(true) removes the
        // ticked row.
        row(a.recyclerView, 0).findViewById(R.id.iv_del).performClick();
        answerDialog(true);
        assertEquals("请选择要删除的通知对象", waitForToast(() -> a.btnDel.performClick()));
    }
}
