/*
 * Hosts FindFragment in a bare AppCompatActivity and checks its message rows. Row 0 opens
 * SecondMessageActivity, row 1 opens TemplateManagementActivity with type 1, and row 2 opens
 * SignListActivity. A template is added through post(...) and approved on the server. A
 * pull-to-refresh must then install a new adapter whose row 1 shows the approval notice and one
 * unread message.
 */
package com.renrobex.yunmagpie.ui.fragment;

import static com.renrobex.yunmagpie.TestSupport.next;
import static com.renrobex.yunmagpie.TestSupport.row;
import static com.renrobex.yunmagpie.TestSupport.login;
import static com.renrobex.yunmagpie.TestSupport.nextStarted;
import static com.renrobex.yunmagpie.TestSupport.text;
import static com.renrobex.yunmagpie.TestSupport.post;
import static com.renrobex.yunmagpie.TestSupport.server;
import static com.renrobex.yunmagpie.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.TestSupport;
import com.renrobex.yunmagpie.mine.activity.SecondMessageActivity;
import com.renrobex.yunmagpie.ui.activity.SignListActivity;
import com.renrobex.yunmagpie.ui.activity.TemplateManagementActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The message tab (not in HomeActivity's pager): one row per message kind, each opening its list. */
@RunWith(RobolectricTestRunner.class)
public class FindFragmentTest {

    @After
    public void close() throws Exception {
        TestSupport.closeAll();
    }

    @Test
    public void listsMessageKindsAndOpensEachKindsScreen() {
        String token = login("13800150501");
        AppCompatActivity host = TestSupport.open(AppCompatActivity.class);
        FindFragment find = FindFragment.newInstance();
        // commitNow attaches the fragment synchronously, so its views exist before the adapter is
        // polled.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, find).commitNow();
        waitUntil(() -> find.recyclerView.getAdapter() != null);
        // With no messages yet, the template row shows the empty-state text.
        assertEquals("暂无消息", text(row(find.recyclerView, 1), R.id.tv_content));

        post(token, "muban/add", "{\"type\":1,\"name\":\"消息甲\",\"content\":\"取件{A}\"}");
        server().reviewTemplate(row("templates", "13800150501", "name", "消息甲").i("muban_id"), true, "");
        // The current adapter is kept so the wait can detect a different adapter instance after
        // the refresh.
        RecyclerView.Adapter<?> before = find.recyclerView.getAdapter();
        find.smartRefreshLayout.pullDown();
        waitUntil(() -> find.recyclerView.getAdapter() != before);
        View templates = row(find.recyclerView, 1);
        assertEquals("模板「消息甲」审核通过", text(templates, R.id.tv_content));
        // The single approval makes one unread message on this row.
        assertEquals("1", text(templates, R.id.tv_unread_num));

        templates.performClick();
        Intent list = nextStarted(host);
        assertEquals(TemplateManagementActivity.class.getName(), list.getComponent().getClassName());
        // Type 1 matches the type of the template posted above.
        assertEquals(1, list.getIntExtra("type", 0));
        // next(host) reads the class name of whatever the click started. Each row is checked
        // before the next click.
        row(find.recyclerView, 0).performClick();
        assertEquals(SecondMessageActivity.class.getName(), next(host));
        row(find.recyclerView, 2).performClick();
        assertEquals(SignListActivity.class.getName(), next(host));
    }
}
