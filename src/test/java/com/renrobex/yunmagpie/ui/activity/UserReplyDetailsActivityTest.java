/*
 * Opens a conversation the way a user does. One template is sent to one recipient, the test server
 * delivers a reply, and the reply list's only row is tapped. The started intent, whose title extra
 * is the recipient's number, then opens the details screen. The conversation holds two entries,
 * the sent text and the reply, and each test answers, refuses an empty answer or places a call.
 */
package com.renrobex.yunmagpie.ui.activity;

import static com.renrobex.yunmagpie.TestSupport.answerDialog;
import static com.renrobex.yunmagpie.TestSupport.closeAll;
import static com.renrobex.yunmagpie.TestSupport.dialogText;
import static com.renrobex.yunmagpie.TestSupport.open;
import static com.renrobex.yunmagpie.SendData.recipients;
import static com.renrobex.yunmagpie.TestSupport.row;
import static com.renrobex.yunmagpie.TestSupport.rowText;
import static com.renrobex.yunmagpie.SendData.send;
import static com.renrobex.yunmagpie.SendData.settle;
import static com.renrobex.yunmagpie.SendData.template;
import static com.renrobex.yunmagpie.TestSupport.login;
import static com.renrobex.yunmagpie.TestSupport.nextStarted;
import static com.renrobex.yunmagpie.TestSupport.server;
import static com.renrobex.yunmagpie.TestSupport.waitForToast;
import static com.renrobex.yunmagpie.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.renrobex.yunmagpie.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A conversation opened from the user replies, answered and called. */
@RunWith(RobolectricTestRunner.class)
public class UserReplyDetailsActivityTest {

    @After
    public void tearDown() {
        closeAll();
    }

    /** A reply from the recipient, opened by tapping it in the user replies. */
    private static UserReplyDetailsActivity openConversation(String mobile, String recipient) {
        String token = login(mobile);
        server().credit(mobile, 10);
        send(token, template(token, 1, "取件", "请取件"), recipients(recipient));
        server().receiveReply(recipient, "几点关门");
        UserReplyActivity replies = open(UserReplyActivity.class, new Intent(RuntimeEnvironment.getApplication(), UserReplyActivity.class));
        waitUntil(() -> replies.list.size() == 1);
        row(replies.recyclerView, 0).performClick();
        Intent intent = nextStarted(replies);
        assertEquals(recipient, intent.getStringExtra("title"));
        UserReplyDetailsActivity a = open(UserReplyDetailsActivity.class, intent);
        // The sent 请取件 is row 0, read from tv_content, and the reply is row 1, read from
        // tv_content2, so sent messages and replies use different views.
        waitUntil(() -> a.replyLists.size() == 2);
        return a;
    }

    @Test
    public void readAndReply() {
        UserReplyDetailsActivity a = openConversation("13800100081", "13800100971");
        assertEquals("请取件", rowText(a.recyclerView, 0, R.id.tv_content));
        assertEquals("几点关门", rowText(a.recyclerView, 1, R.id.tv_content2));
        a.edContent.setText("晚上九点");
        assertEquals("回复成功", waitForToast(() -> a.btnSure.performClick()));
        // The answer appears as a third row, in tv_content like the sent text, and the server
        // records it as the last SMS to the recipient.
        settle(() -> a.replyLists.size() == 3);
        assertEquals("晚上九点", rowText(a.recyclerView, 2, R.id.tv_content));
        assertEquals("晚上九点", server().lastSms("13800100971"));
    }

    @Test
    public void emptyReplyIsRefused() {
        UserReplyDetailsActivity a = openConversation("13800100082", "13800100972");
        assertEquals("请输入您的回复的内容", waitForToast(() -> a.btnSure.performClick()));
    }

    @Test
    public void callTheRecipient() {
        // CALL_PHONE is granted before the screen opens; the test then expects a confirmation
        // dialog naming the number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        UserReplyDetailsActivity a = openConversation("13800100083", "13800100973");
        a.ivCall.performClick();
        assertEquals("确认拨打：13800100973", dialogText());
        answerDialog(true);
        // Confirming starts ACTION_CALL with a tel: URI of the recipient, here tel:13800100973.
        Intent call = nextStarted(a);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800100973", call.getData().toString());
    }
}
