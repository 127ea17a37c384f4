/*
 * Exercises the user reply list. openReplies sends one template to two numbers and has the test
 * server deliver a reply from each. It answers the reply from b through record/addreply, then
 * opens the screen with no extras and waits for both rows. The tests drive the filter drawer
 * fragment, the search popup and the date range, then read the activity's list and the tvFilter
 * summary. settle is used after a filter is applied, before rows are read.
 */
package com.renrobex.yunmagpie.ui.activity;

import static com.renrobex.yunmagpie.TestSupport.closeAll;
import static com.renrobex.yunmagpie.TestSupport.open;
import static com.renrobex.yunmagpie.TestSupport.post;
import static com.renrobex.yunmagpie.SendData.recipients;
import static com.renrobex.yunmagpie.TestSupport.row;
import static com.renrobex.yunmagpie.TestSupport.rowText;
import static com.renrobex.yunmagpie.SendData.send;
import static com.renrobex.yunmagpie.SendData.settle;
import static com.renrobex.yunmagpie.SendData.template;
import static com.renrobex.yunmagpie.TestSupport.login;
import static com.renrobex.yunmagpie.TestSupport.pickDate;
import static com.renrobex.yunmagpie.TestSupport.server;
import static com.renrobex.yunmagpie.TestSupport.waitForToast;
import static com.renrobex.yunmagpie.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.ui.fragment.UserReplyFiltrFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.Set;

/** The user replies, opened from the home tile 用户回复 (no extras). */
@RunWith(RobolectricTestRunner.class)
public class UserReplyActivityTest {

    @After
    public void tearDown() {
        closeAll();
    }

    /** Replies from two recipients (numbers a and b); the one from b has been answered. */
    private static UserReplyActivity openReplies(String mobile, String a, String b) {
        String token = login(mobile);
        server().credit(mobile, 10);
        send(token, template(token, 1, "取件", "请取件"), recipients(a, b));
        server().receiveReply(a, "几点关门");
        // receiveReply returns the reply's record id, which addreply needs as record_id to answer
        // it.
        int answered = server().receiveReply(b, "收到");
        post(token, "record/addreply", "{\"record_id\":" + answered + ",\"content\":\"好的\"}");
        UserReplyActivity r = open(UserReplyActivity.class, new Intent(RuntimeEnvironment.getApplication(), UserReplyActivity.class));
        waitUntil(() -> r.list.size() == 2);
        return r;
    }

    private static UserReplyFiltrFragment drawer(UserReplyActivity r) {
        // The drawer is found by the tag user_reply_filter; the wait ends once
        // fure5RecycleViewAdapter is set, before its lists are tapped.
        UserReplyFiltrFragment f = (UserReplyFiltrFragment) r.getSupportFragmentManager().findFragmentByTag("user_reply_filter");
        waitUntil(() -> f.fure5RecycleViewAdapter != null);
        return f;
    }

    @Test
    public void browseAndShowTheUnanswered() {
        UserReplyActivity r = openReplies("13800100071", "13800100961", "13800100962");
        // The two contents are compared as sets because the test does not fix their order.
        assertEquals(Set.of("收到", "几点关门"), Set.of(rowText(r.recyclerView, 0, R.id.tv_sms_content), rowText(r.recyclerView, 1, R.id.tv_sms_content)));
        UserReplyFiltrFragment f = drawer(r);
        r.lineFilter.performClick();
        // Row 2 of recyclerView5 is the option shown as 未回复 in the summary below. It leaves only
        // the reply from a, which was never answered.
        row(f.recyclerView5, 2).performClick();
        f.tvSure.performClick();
        settle(() -> r.list.size() == 1);
        assertEquals("13800100961", rowText(r.recyclerView, 0, R.id.tv_mobile));
        assertEquals("未回复", rowText(r.recyclerView, 0, R.id.tv_hunfu_state));
        assertEquals("一周内》全部》未回复》全部", r.tvFilter.getText().toString());
    }

    @Test
    public void filterByGroupCall() {
        UserReplyActivity r = openReplies("13800100075", "13800100969", "13800100970");
        String token = login("13800100075");
        // A separate record with tzfs 2 goes to a third number, which replies. Row 2 of
        // recyclerView2, shown as 群呼 in the summary, leaves only that reply.
        post(token, "record/add", "{\"muban_id\":" + template(token, 1, "通知", "请查收") + ",\"tzfs\":2,\"tz_object\":" + recipients("13800100974") + "}");
        server().receiveReply("13800100974", "好");
        UserReplyFiltrFragment f = drawer(r);
        r.lineFilter.performClick();
        row(f.recyclerView2, 2).performClick();
        f.tvSure.performClick();
        settle(() -> r.list.size() == 1);
        assertEquals("13800100974", rowText(r.recyclerView, 0, R.id.tv_mobile));
        assertEquals("一周内》群呼》全部》全部", r.tvFilter.getText().toString());
    }

    @Test
    public void fuzzySearch() {
        UserReplyActivity r = openReplies("13800100072", "13800100963", "13800100964");
        // tv_searchs opens the search field and line_search the mode popup, where tv_filter3 picks
        // 模糊. The key 0010096 then matches both recipients, 13800100963 and 13800100964, as a
        // substring.
        r.baseTitleLayout.findViewById(R.id.tv_searchs).performClick();
        r.baseTitleLayout.findViewById(R.id.line_search).performClick();
        r.filterPopup.getContentView().findViewById(R.id.tv_filter3).performClick();
        assertEquals("模糊", r.tvFilter2.getText().toString());
        r.edSearchKey.setText("0010096");
        r.edSearchKey.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> r.list.size() == 2);
    }

    @Test
    public void emptySearchIsRefused() {
        UserReplyActivity r = openReplies("13800100073", "13800100965", "13800100966");
        r.baseTitleLayout.findViewById(R.id.tv_searchs).performClick();
        // With no key typed, the search action is refused with a toast.
        assertEquals("请输入关键词搜索", waitForToast(() -> r.edSearchKey.onEditorAction(EditorInfo.IME_ACTION_SEARCH)));
    }

    @Test
    public void endBeforeStartIsRefused() {
        UserReplyActivity r = openReplies("13800100074", "13800100967", "13800100968");
        UserReplyFiltrFragment f = drawer(r);
        // After row 4 of the drawer's first list is tapped and an end date three days before today
        // is picked, confirming is refused because the end is earlier than the start.
        row(f.recyclerView, 4).performClick();
        pickDate(f.rlEndTime, LocalDate.now().minusDays(3));
        assertEquals("结束时间不能小于开始时间", waitForToast(() -> f.tvSure.performClick()));
    }
}
