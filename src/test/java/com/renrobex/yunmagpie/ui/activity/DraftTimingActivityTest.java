/*
 * Checks the drafts and timed sends box. Templates and drafts are made through the SendData
 * helpers, the box is opened with no extras, and the tests wait on draftList, which fills after
 * each load. tvCaogao lists drafts with no send time and tvDingshi lists those with one. The
 * search matches the template name, the account filter narrows the list to one account's drafts, a
 * long press deletes after a dialog, and pulling up loads the next page.
 */
package com.renrobex.yunmagpie.ui.activity;

import static com.renrobex.yunmagpie.TestSupport.answerDialog;
import static com.renrobex.yunmagpie.TestSupport.closeAll;
import static com.renrobex.yunmagpie.TestSupport.dialogText;
import static com.renrobex.yunmagpie.SendData.draft;
import static com.renrobex.yunmagpie.TestSupport.open;
import static com.renrobex.yunmagpie.SendData.recipients;
import static com.renrobex.yunmagpie.TestSupport.row;
import static com.renrobex.yunmagpie.TestSupport.rowText;
import static com.renrobex.yunmagpie.SendData.subAccount;
import static com.renrobex.yunmagpie.SendData.template;
import static com.renrobex.yunmagpie.TestSupport.login;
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
import org.robolectric.RuntimeEnvironment;

/** The drafts and timed sends box, opened from the home tile 草稿定时 (no extras). */
@RunWith(RobolectricTestRunner.class)
public class DraftTimingActivityTest {

    @After
    public void tearDown() {
        closeAll();
    }

    private static DraftTimingActivity openBox() {
        return open(DraftTimingActivity.class, new Intent(RuntimeEnvironment.getApplication(), DraftTimingActivity.class));
    }

    @Test
    public void browseTabsSearchAndDelete() {
        String token = login("13800100001");
        int pickup = template(token, 1, "取件通知", "您的快递已到");
        int meeting = template(token, 1, "会议通知", "明天开会");
        draft(token, pickup, null, recipients("13800100901"));
        draft(token, meeting, null, recipients("13800100902", "13800100903"));
        // Only this draft has a send time, so the default tab lists the two above and the timed
        // tab lists only this one.
        draft(token, meeting, "2099-01-01 09:30", recipients("13800100904"));
        DraftTimingActivity a = openBox();
        waitUntil(() -> a.draftList.size() == 2);
        assertEquals("会议通知", rowText(a.recyclerView, 0, R.id.tv_template_name));
        // Row 0 is the meeting draft, the later of the two untimed ones, and its two recipients
        // show as 2条.
        assertEquals("2条", rowText(a.recyclerView, 0, R.id.tv_send_num));

        a.tvDingshi.performClick();
        waitUntil(() -> a.draftList.size() == 1);
        // The stored time comes back with seconds added.
        assertEquals("2099-01-01 09:30:00", rowText(a.recyclerView, 0, R.id.tv_create_time));

        a.tvCaogao.performClick();
        waitUntil(() -> a.draftList.size() == 2);
        a.edSunAccount.setText("取件");
        a.btnSearch.performClick();
        // The search on 取件 leaves only the pickup draft.
        waitUntil(() -> a.draftList.size() == 1 && a.draftList.get(0).getMb_name().equals("取件通知"));

        row(a.recyclerView, 0).performLongClick();
        assertEquals("确认是否删除此条草稿信息？", dialogText());
        assertEquals("删除成功", waitForToast(() -> answerDialog(true)));
        waitUntil(() -> a.draftList.isEmpty());
        // Only the pickup draft is gone; both meeting drafts, timed and untimed, are still on the
        // server.
        assertEquals(2, server().rows("drafts").stream().filter(d -> d.get("muban_id").equals(meeting)).count());
    }

    @Test
    public void emptySearchIsRefused() {
        login("13800100002");
        DraftTimingActivity a = openBox();
        assertEquals("搜索内容不能为空", waitForToast(() -> a.btnSearch.performClick()));
    }

    @Test
    public void accountFilterShowsTheChosenAccountsDrafts() {
        String token = login("13800100003");
        int id = template(token, 1, "通知", "内容");
        draft(token, id, null, recipients("13800100905"));
        // One draft by the main account and one with two recipients by the sub-account
        // 13800100004; the box lists both.
        draft(subAccount(token, "13800100004"), id, null, recipients("13800100906", "13800100907"));
        DraftTimingActivity a = openBox();
        // filterAdapter is checked too, because the account list it backs is opened next.
        waitUntil(() -> a.draftList.size() == 2 && a.filterAdapter != null);
        a.tvFilter.performClick();
        // Row 2 of the account list is 13800100004, as the czr check below confirms.
        row(a.acountRecyclerview, 2).performClick();
        a.btnSure.performClick();
        waitUntil(() -> a.draftList.size() == 1 && a.draftList.get(0).getCzr().equals("13800100004"));
        a.btnReset.performClick();
        // Reset clears the account filter, and both drafts show again.
        waitUntil(() -> a.draftList.size() == 2);
    }

    @Test
    public void loadMoreAppendsTheNextPage() {
        String token = login("13800100005");
        int id = template(token, 1, "通知", "内容");
        // 16 drafts: the first page holds 15, and pulling up adds the remaining one.
        for (int i = 0; i < 16; i++) {
            draft(token, id, null, recipients("13800100908"));
        }
        DraftTimingActivity a = openBox();
        waitUntil(() -> a.draftList.size() == 15);
        a.smartRefreshLayout.pullUp();
        waitUntil(() -> a.draftList.size() == 16);
        // A new search starts again from the first page, so the list drops back to 15.
        a.edSunAccount.setText("通知");
        a.btnSearch.performClick();
        waitUntil(() -> a.draftList.size() == 15);
    }
}
