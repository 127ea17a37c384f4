/*
 * Checks the team screen: once a friend tied to this user's invite code has recharged, it counts
 * one member and lists that friend's mobile. MineKit's friendRecharged sets up the friend before
 * the inviter logs in and opens the screen.
 */
package com.renrobex.yunmagpie.mine.activity;

import static com.renrobex.yunmagpie.TestSupport.*;
import static org.junit.Assert.*;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.mine.MineKit;

import org.junit.Test;

/** My team, the friends who bound my invite code. */
public class MineTeamActivityTest extends MineKit {

    @Test
    public void invitedFriendsAreListedWithTheTeamCount() throws Exception {
        friendRecharged("13800130071", "13800130072");
        login("13800130071");
        MineTeamActivity a = open(MineTeamActivity.class);
        waitUntil(() -> a.teamList.size() == 1);
        assertEquals("团队人数:1", text(a, R.id.tv_total_num));
        assertEquals("13800130072", rowText(a.recyclerView, 0, R.id.tv_phone));
    }
}
