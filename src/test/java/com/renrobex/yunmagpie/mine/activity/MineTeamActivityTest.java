package com.renrobex.yunmagpie.mine.activity;

import static com.renrobex.yunmagpie.TestSupport.*;
import static com.renrobex.yunmagpie.mine.MineKit.*;
import static org.junit.Assert.*;

import android.widget.TextView;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.mine.MineKit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 73: my team, the friends who bound my invite code. */
@RunWith(RobolectricTestRunner.class)
public class MineTeamActivityTest {

    @After
    public void close() throws Exception {
        MineKit.closeAll();
    }

    @Test
    public void invitedFriendsAreListedWithTheTeamCount() throws Exception {
        friendRecharged("13800130071", "13800130072");
        login("13800130071");
        MineTeamActivity a = open(MineTeamActivity.class);
        waitUntil(() -> a.teamList.size() == 1);
        assertEquals("团队人数:1", text(a, R.id.tv_total_num));
        assertEquals("13800130072", ((TextView) row(a.recyclerView, 0).findViewById(R.id.tv_phone)).getText().toString());
    }
}
