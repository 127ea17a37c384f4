/*
 * Checks the profit screen after a friend's recharge earns the inviter a reward. The totals show
 * 10.00 earned and withdrawable and 0.00 withdrawn. The list holds one reward row, and the tabs
 * filter that row out and back in.
 */
package com.renrobex.yunmagpie.mine.activity;

import static com.renrobex.yunmagpie.TestSupport.*;
import static org.junit.Assert.*;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.mine.MineKit;

import org.junit.Test;

/** My profit, its totals, tabs and list. */
public class ProfitActivityTest extends MineKit {

    @Test
    public void aFriendsRechargeShowsAsTodaysProfitAndTheTabsFilterIt() throws Exception {
        friendRecharged("13800130031", "13800130032");
        login("13800130031");
        ProfitActivity a = open(ProfitActivity.class);
        // Both the list and the total are awaited together, since they arrive from the server
        // separately.
        waitUntil(() -> a.details.size() == 1 && text(a, R.id.tv_total_money).equals("10.00"));
        assertEquals("10.00", text(a, R.id.tv_withdraw_money));
        assertEquals("0.00", text(a, R.id.tv_yi_tx_money));
        View first = row(a.recyclerView, 0);
        assertEquals("好友13800130032充值奖励", text(first, R.id.tv_used));
        assertEquals("+10.00", text(first, R.id.tv_consume_money));

        // Tab 1 excludes the reward and shows the empty view; tab 2 includes it again.
        a.tablelayout.getTabAt(1).select();
        waitUntil(() -> a.detailsAdapter.getItemViewType(0) == BaseQuickAdapter.EMPTY_VIEW);
        a.tablelayout.getTabAt(2).select();
        idle();
        waitUntil(() -> a.details.size() == 1);
    }
}
