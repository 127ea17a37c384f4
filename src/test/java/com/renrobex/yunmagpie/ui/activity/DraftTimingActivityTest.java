package com.renrobex.yunmagpie.ui.activity;

import static com.renrobex.yunmagpie.SendData.draft;
import static com.renrobex.yunmagpie.SendData.recipients;
import static com.renrobex.yunmagpie.SendData.template;
import static com.renrobex.yunmagpie.TestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 40: drafts and timed sends. */
@RunWith(RobolectricTestRunner.class)
public class DraftTimingActivityTest {

    @Test
    public void browse() {
        String token = login("13800100001");
        int id = template(token, 1, "取件通知", "您的快递已到");
        draft(token, id, null, recipients("13800100901"));
        DraftTimingActivity a = start(DraftTimingActivity.class);
        waitUntil(() -> a.draftList.size() == 1);
        idle();
        System.out.println("CHILDREN " + a.recyclerView.getChildCount());
    }
}
