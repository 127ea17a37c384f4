/*
 * Tests SendRecordActivity in its detail tab, FilterDetailsFragment, and batch tab, BatchFragment.
 * It covers the status tabs, search by mobile, the filter drawers' type, day and date-range
 * checks, resending, select-all, paging and calling a recipient. openRecords logs in, credits the
 * account, sends two batches through SendData and opens the screen with type -1. It waits for two
 * record groups and stores the screen and detail fragment in the fields that record and drawer use
 * afterwards. tearDown closes screens after each test.
 */
package com.renrobex.yunmagpie.ui.activity;

import static com.renrobex.yunmagpie.TestSupport.answerDialog;
import static com.renrobex.yunmagpie.TestSupport.closeAll;
import static com.renrobex.yunmagpie.TestSupport.dialogText;
import static com.renrobex.yunmagpie.TestSupport.open;
import static com.renrobex.yunmagpie.TestSupport.pickDate;
import static com.renrobex.yunmagpie.SendData.recipients;
import static com.renrobex.yunmagpie.TestSupport.row;
import static com.renrobex.yunmagpie.TestSupport.rowText;
import static com.renrobex.yunmagpie.SendData.send;
import static com.renrobex.yunmagpie.SendData.settle;
import static com.renrobex.yunmagpie.SendData.template;
import static com.renrobex.yunmagpie.TestSupport.tap;
import static com.renrobex.yunmagpie.TestSupport.login;
import static com.renrobex.yunmagpie.TestSupport.nextStarted;
import static com.renrobex.yunmagpie.TestSupport.server;
import static com.renrobex.yunmagpie.TestSupport.text;
import static com.renrobex.yunmagpie.TestSupport.waitForToast;
import static com.renrobex.yunmagpie.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.ui.fragment.BatchFragment;
import com.renrobex.yunmagpie.ui.fragment.FilterDetailsFragment;
import com.renrobex.yunmagpie.ui.fragment.FiltrFragment;
import com.renrobex.yunmagpie.ui.fragment.FiltrFragment2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

/** Send records by detail and by batch, opened from the home tile 发送记录 (type "-1"). */
@RunWith(RobolectricTestRunner.class)
public class SendRecordActivityTest {

    /**
     * Set by openRecords or by the paging test; each test sets it before using record or drawer.
     */
    private SendRecordActivity a;
    private FilterDetailsFragment details;

    @After
    public void tearDown() {
        closeAll();
    }

    /** Two batches: 取件 to 0941 and 0942, then 会议 to 0943 and a malformed number that fails. */
    private void openRecords(String mobile) {
        String token = login(mobile);
        server().credit(mobile, 10);
        send(token, template(token, 1, "取件", "请取件"), recipients("13800100941", "13800100942"));
        // These two batches give the counts 4 sent, 3 received and 1 failed.
        send(token, template(token, 2, "会议", "请开会"), recipients("13800100943", "1380010094"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendRecordActivity.class).putExtra("type", "-1");
        a = open(SendRecordActivity.class, intent);
        details = (FilterDetailsFragment) a.fragments.get(0);
        // One group per batch; the later 会议 batch is group 0.
        waitUntil(() -> details.records.size() == 2);
    }

    /** The sub-row of the record at position sub of group. */
    private View record(int group, int sub) {
        // Each group row holds a nested RecyclerView with that batch's records.
        return row((RecyclerView) row(details.recyclerView, group).findViewById(R.id.recyclerView), sub);
    }

    @Test
    public void browseByDetailWithStatusTabs() {
        openRecords("13800100041");
        assertEquals("4", details.includeSendRecordTvAllSends.getText().toString());
        assertEquals("3", details.includeSendRecordTvReceives.getText().toString());
        assertEquals("1", details.includeSendRecordTvSendFails.getText().toString());
        assertEquals("操作人：13800100041", rowText(details.recyclerView, 0, R.id.tv_caozuoren));
        assertEquals("13800100943", text(record(0, 0), R.id.tv_mobile));
        assertEquals("多变量短信发送失败", text(record(0, 1), R.id.tv_sms_state));
        assertEquals("普通短信发送成功", text(record(1, 1), R.id.tv_sms_state));

        details.includeSendRecordLlSendFails.performClick();
        waitUntil(() -> details.records.size() == 1 && details.records.get(0).getSub_lists().size() == 1);
        assertEquals("1380010094", text(record(0, 0), R.id.tv_mobile));
    }

    @Test
    public void searchByFullMobile() {
        openRecords("13800100042");
        // Opens search and switches the search field to 手机号码 through the filter popup before the
        // full number is submitted with the IME search action.
        a.ivSearch.performClick();
        a.lineFilter.performClick();
        a.filterPopup.getContentView().findViewById(R.id.tv_filter2).performClick();
        assertEquals("手机号码", a.tvFilter.getText().toString());
        a.edSearchKey.setText("13800100942");
        a.edSearchKey.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(() -> details.records.size() == 1);
        assertEquals("13800100942", text(record(0, 0), R.id.tv_mobile));
    }

    @Test
    public void emptySearchIsRefused() {
        openRecords("13800100043");
        a.ivSearch.performClick();
        assertEquals("请输入关键词搜索", waitForToast(() -> a.edSearchKey.onEditorAction(EditorInfo.IME_ACTION_SEARCH)));
    }

    private FiltrFragment drawer() {
        // Found by its tag in the detail fragment's child manager; the wait for adapter3 lets its
        // lists fill first.
        FiltrFragment f = (FiltrFragment) details.getChildFragmentManager().findFragmentByTag("record_filter");
        waitUntil(() -> f.adapter3 != null);
        return f;
    }

    @Test
    public void filterByTemplateType() {
        openRecords("13800100044");
        FiltrFragment f = drawer();
        details.lineFilter.performClick();
        // Row 2 of recyclerView4 selects the type whose only record is 13800100943; the label
        // keeps 一周内 and 全部 for the other two filters.
        row(f.recyclerView4, 2).performClick();
        f.tvSure.performClick();
        waitUntil(() -> details.records.size() == 1 && details.records.get(0).getSub_lists().get(0).getMobile().equals("13800100943"));
        assertEquals("一周内》全部》全部", details.tvFilter.getText().toString());
    }

    @Test
    public void endBeforeStartIsRefused() {
        openRecords("13800100045");
        FiltrFragment f = drawer();
        // Row 4 of the period list is followed by picking an end date three days ago, earlier than
        // the start then set, so confirm is refused.
        row(f.recyclerView, 4).performClick();
        pickDate(f.rlEndTime, LocalDate.now().minusDays(3));
        assertEquals("结束时间不能小于开始时间", waitForToast(() -> f.tvSure.performClick()));
    }

    @Test
    public void rangeOver186DaysIsRefused() {
        openRecords("13800100046");
        FiltrFragment f = drawer();
        row(f.recyclerView, 4).performClick();
        // A start 187 days back makes the range longer than the allowed 186 days.
        pickDate(f.rlStartTime, LocalDate.now().minusDays(187));
        assertEquals("您已超出可查询时间范围", waitForToast(() -> f.tvSure.performClick()));
    }

    @Test
    public void resendSelectedRecords() {
        openRecords("13800100047");
        // Counts outbox entries to 0941 before resending; m[0] is the recipient.
        long sent = server().outbox().stream().filter(m -> m[0].equals("13800100941")).count();
        // Record 0 of group 1 is 0941 in the older 取件 batch.
        record(1, 0).findViewById(R.id.box).performClick();
        assertEquals("发送成功", waitForToast(() -> details.btnSend.performClick()));
        assertEquals(sent + 1, server().outbox().stream().filter(m -> m[0].equals("13800100941")).count());
    }

    @Test
    public void tickingARecordAgainAfterSelectAllTicksSelectAll() {
        openRecords("13800100051");
        details.boxAgree.performClick();
        record(0, 0).findViewById(R.id.box).performClick();
        assertEquals(false, details.boxAgree.isChecked());
        record(0, 0).findViewById(R.id.box).performClick();
        assertTrue("every record is ticked again", details.boxAgree.isChecked());
    }

    @Test
    public void resendWithNothingSelectedIsRefused() {
        openRecords("13800100048");
        assertEquals("请选择要重发的对象", waitForToast(() -> details.btnSend.performClick()));
    }

    @Test
    public void aTabShownAfterLoadingMoreStartsAtItsFirstPage() {
        String token = login("13800100052");
        server().credit("13800100052", 10);
        int muban = template(token, 1, "取件", "请取件");
        // Sixteen one-recipient batches: the first page holds 15 groups, so pulling up loads the
        // 16th.
        for (int i = 0; i < 16; i++) {
            send(token, muban, recipients("13800100944"));
        }
        a = open(SendRecordActivity.class, new Intent(RuntimeEnvironment.getApplication(), SendRecordActivity.class).putExtra("type", "-1"));
        details = (FilterDetailsFragment) a.fragments.get(0);
        waitUntil(() -> details.records.size() == 15);
        details.smartRefreshLayout.pullUp();
        waitUntil(() -> details.records.size() == 16);
        // Switching to the received tab reloads from the first page, 15 groups again rather than
        // 16.
        details.includeSendRecordLlReceives.performClick();
        waitUntil(() -> details.records.size() == 15);
    }

    @Test
    public void callARecipient() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        openRecords("13800100049");
        // The call icon of the first record, 0943, asks for confirmation; answering yes starts
        // ACTION_CALL with a tel: URI, which relies on the CALL_PHONE grant above.
        record(0, 0).findViewById(R.id.iv_call).performClick();
        assertEquals("确认拨打：13800100943", dialogText());
        answerDialog(true);
        Intent call = nextStarted(a);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800100943", call.getData().toString());
    }

    @Test
    public void batchDrawerFiltersByDay() {
        openRecords("13800100050");
        tap(a.magicIndicator3, "按批次");
        BatchFragment batches = (BatchFragment) a.fragments.get(1);
        waitUntil(() -> batches.recordList.size() == 2);
        FiltrFragment2 f = (FiltrFragment2) batches.getChildFragmentManager().findFragmentByTag("batch_filter");
        // The batch drawer is found by its tag in the batch fragment's child manager; the wait for
        // accountAdapter lets it fill first.
        waitUntil(() -> f.accountAdapter != null);
        // Read before filtering so the end of the test can show the detail tab's label is
        // unchanged.
        String detailLabel = details.tvFilter.getText().toString();
        batches.lineFilter.performClick();
        // Row 2 of the day list is 昨天; both batches were sent today, so the batch list empties.
        row(f.recyclerView, 2).performClick();
        f.tvSure.performClick();
        settle(() -> batches.recordList.isEmpty());
        assertEquals("昨天》全部》全部", batches.tvFilter.getText().toString());
        // The batch drawer's filter leaves the detail tab alone.
        assertEquals(detailLabel, details.tvFilter.getText().toString());
    }
}
