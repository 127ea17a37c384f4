/*
 * Drives the feedback screen as a logged-in user. An empty submit is refused by toast and the
 * screen stays open. Typed text is thanked, the screen closes and the text is stored on the server
 * as a row under that user.
 */
package com.renrobex.yunmagpie.mine.activity;

import static com.renrobex.yunmagpie.TestSupport.*;
import static org.junit.Assert.*;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.mine.MineKit;

import org.junit.Test;

/** Feedback. */
public class FeedbackActivityTest extends MineKit {

    @Test
    public void feedbackIsSentAndEmptyFeedbackRefused() {
        login("13800130191");
        FeedbackActivity a = open(FeedbackActivity.class);
        assertEquals("请输入您的宝贵意见！", waitForToast(() -> click(a, R.id.btn_submit)));
        assertFalse(a.isFinishing());
        type(a, R.id.edfeedback, "希望支持彩信");
        assertEquals("感谢您的反馈", waitForToast(() -> click(a, R.id.btn_submit)));
        assertTrue(a.isFinishing());
        // The row must carry this user's uid, so feedback stored under another account would not
        // satisfy the check.
        Object uid = server().user("13800130191").get("uid");
        assertTrue(server().rows("feedback").stream().anyMatch(x -> x.get("uid").equals(uid) && x.get("content").equals("希望支持彩信")));
    }
}
