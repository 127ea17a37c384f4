/*
 * Tests the batch resend screen, reached from the send records either by a row on the batch tab or
 * by the resend button on a details row. openRecords logs in, credits the account on the
 * in-process server and sends one template to two recipients. It then opens the records screen
 * with type "-1". sentTo counts outbox entries addressed to a mobile, so the first test can prove
 * exactly one more message went to the one recipient selected. The second test shows the resend
 * button refuses with a toast when nothing is selected, and still refuses after select-all is
 * switched on and off again.
 */
package com.renrobex.yunmagpie.ui.activity;

import static com.renrobex.yunmagpie.TestSupport.closeAll;
import static com.renrobex.yunmagpie.TestSupport.open;
import static com.renrobex.yunmagpie.SendData.recipients;
import static com.renrobex.yunmagpie.TestSupport.row;
import static com.renrobex.yunmagpie.TestSupport.rowText;
import static com.renrobex.yunmagpie.SendData.send;
import static com.renrobex.yunmagpie.SendData.template;
import static com.renrobex.yunmagpie.TestSupport.tap;
import static com.renrobex.yunmagpie.TestSupport.login;
import static com.renrobex.yunmagpie.TestSupport.nextStarted;
import static com.renrobex.yunmagpie.TestSupport.server;
import static com.renrobex.yunmagpie.TestSupport.waitForToast;
import static com.renrobex.yunmagpie.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.ui.fragment.BatchFragment;
import com.renrobex.yunmagpie.ui.fragment.FilterDetailsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A batch opened from the send records (tab 按批次, or 重发 on a detail group) and resent in part. */
@RunWith(RobolectricTestRunner.class)
public class BatchAgainSendActivityTest {

    @After
    public void tearDown() {
        closeAll();
    }

    /** One batch of two recipients, then the send records screen as the home tile opens it. */
    private static SendRecordActivity openRecords(String mobile) {
        String token = login(mobile);
        // The account is credited with 10 before the send that creates the batch.
        server().credit(mobile, 10);
        send(token, template(token, 1, "取件", "请取件"), recipients("13800100951", "13800100952"));
        return open(SendRecordActivity.class, new Intent(RuntimeEnvironment.getApplication(), SendRecordActivity.class).putExtra("type", "-1"));
    }

    private static long sentTo(String mobile) {
        // Each outbox entry is an array whose element 0 is the recipient mobile; the count covers
        // every message ever sent there, not only this test's.
        return server().outbox().stream().filter(m -> m[0].equals(mobile)).count();
    }

    @Test
    public void resendPartOfABatchFromTheBatchTab() {
        SendRecordActivity records = openRecords("13800100061");
        tap(records.magicIndicator3, "按批次");
        // Index 1 of the records screen's fragments is the batch tab that was just tapped.
        BatchFragment batches = (BatchFragment) records.fragments.get(1);
        waitUntil(() -> batches.recordList.size() == 1);
        // The batch row sums up the send: 2 messages, template billing 1.
        assertEquals("发送:2/模版计费:1", rowText(batches.recyclerView, 0, R.id.tv_jifei));
        row(batches.recyclerView, 0).performClick();
        BatchAgainSendActivity a = open(BatchAgainSendActivity.class, nextStarted(records));
        waitUntil(() -> a.lists.size() == 2);
        assertEquals("13800100952", rowText(a.recyclerView, 1, R.id.tv_mobile));
        // The baseline already includes the message sent in openRecords, so only the resend's
        // increase is checked.
        long before = sentTo("13800100952");
        // Only the second recipient, 13800100952, is ticked.
        row(a.recyclerView, 1).findViewById(R.id.box_select).performClick();
        a.btnAgain.performClick();
        // The screen finishes after the server answers the resend, so it is polled for.
        waitUntil(a::isFinishing);
        assertEquals(before + 1, sentTo("13800100952"));
    }

    @Test
    public void nothingSelectedIsRefused() {
        SendRecordActivity records = openRecords("13800100062");
        // Index 0 is the details tab, which lists the one send record without any tap.
        FilterDetailsFragment details = (FilterDetailsFragment) records.fragments.get(0);
        waitUntil(() -> details.records.size() == 1);
        row(details.recyclerView, 0).findViewById(R.id.tv_again_send).performClick();
        Intent intent = nextStarted(records);
        // The resend button hands over the record's pici as batch_id, the key the batch screen
        // loads by.
        assertEquals(details.records.get(0).getPici(), intent.getStringExtra("batch_id"));
        BatchAgainSendActivity a = open(BatchAgainSendActivity.class, intent);
        waitUntil(() -> a.lists.size() == 2);
        assertEquals("请选择要重发的对象", waitForToast(() -> a.btnAgain.performClick()));
        // One row picked, then select-all and unselect-all: nothing is selected again.
        row(a.recyclerView, 0).findViewById(R.id.box_select).performClick();
        // Select-all first ticks every row, including the one already picked, and the second click
        // clears them all.
        a.boxSelect.performClick();
        a.boxSelect.performClick();
        assertEquals("请选择要重发的对象", waitForToast(() -> a.btnAgain.performClick()));
        // Refusal never finishes the screen.
        assertTrue(!a.isFinishing());
    }
}
