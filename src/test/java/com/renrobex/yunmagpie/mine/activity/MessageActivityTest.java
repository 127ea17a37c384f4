/*
 * Checks the message categories screen after one user has had a template and a signature added and
 * approved. The list shows the system category first and the review messages after it. A template
 * review row starts the template manager with from_msg set to "yes", and a signature review row
 * starts the signature list. The system row opens a second-level list titled after the category
 * that holds the registration message.
 */
package com.renrobex.yunmagpie.mine.activity;

import static com.renrobex.yunmagpie.TestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.mine.MineKit;
import com.renrobex.yunmagpie.ui.activity.OnlineRetailersTemplateManagementActivity;
import com.renrobex.yunmagpie.ui.activity.SignListActivity;

import org.junit.Test;

/** The message categories; system messages open their list, review messages their manager. */
public class MessageActivityTest extends MineKit {

    /**
     * Returns the key column, as an int, of the first row in the table whose owner equals the
     * given owner; findFirst().get() throws if the owner has no row.
     */
    private static int id(String table, Object owner, String key) {
        return server().rows(table).stream().filter(x -> x.get("owner").equals(owner)).map(x -> (Integer) x.get(key)).findFirst().get();
    }

    @Test
    public void eachCategoryOpensWhereItsMessagesAreRead() throws Exception {
        String token = login("13800130181");
        post(token, "muban/add", "{\"type\":4,\"name\":\"到件通知\",\"content\":\"您的快递已到\"}");
        post(token, "muban/addsign", "{\"name\":\"喜鹊\"}");
        Object uid = server().user("13800130181").get("uid");
        // Approval is applied on the server directly, which produces the review messages the
        // screen then lists.
        server().reviewTemplate(id("templates", uid, "muban_id"), true, "");
        server().reviewSign(id("signs", uid, "sign_id"), true, "");
        MessageActivity a = open(MessageActivity.class);
        waitUntil(() -> a.recyclerView.getAdapter() != null);
        assertEquals("系统消息", rowText(a.recyclerView, 0, R.id.tv_title));
        assertEquals("模板「到件通知」审核通过", rowText(a.recyclerView, 1, R.id.tv_content));

        // Row 1 is the template review and row 2 the signature review; each must start its own
        // management screen.
        row(a.recyclerView, 1).performClick();
        Intent templates = nextStarted(a);
        assertEquals(OnlineRetailersTemplateManagementActivity.class.getName(), templates.getComponent().getClassName());
        assertEquals("yes", templates.getStringExtra("from_msg"));
        row(a.recyclerView, 2).performClick();
        assertEquals(SignListActivity.class.getName(), nextStarted(a).getComponent().getClassName());

        // The system row opens the second-level list inside the app, so the test follows into that
        // activity instead of only reading the queued intent.
        row(a.recyclerView, 0).performClick();
        SecondMessageActivity second = follow(a, SecondMessageActivity.class);
        assertEquals("系统消息", second.titleBar.getTitleView().getText().toString());
        waitUntil(() -> second.recyclerView.getAdapter() != null);
        assertEquals("注册成功，欢迎使用", rowText(second.recyclerView, 0, R.id.tv_content));
    }
}
