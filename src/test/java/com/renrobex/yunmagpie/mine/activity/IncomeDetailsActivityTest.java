/*
 * Checks the usage-details screen, which lists account entries between a start and an end date
 * that default to yesterday and today. A recharge order settled today must appear as one row with
 * its amount and remaining balance. Moving the start two days back keeps that row; moving the end
 * to yesterday leaves the list empty.
 */
package com.renrobex.yunmagpie.mine.activity;

import static com.renrobex.yunmagpie.TestSupport.*;
import static org.junit.Assert.*;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.mine.MineKit;

import org.junit.Test;

import java.time.LocalDate;

/** Account usage details between two picked dates. */
public class IncomeDetailsActivityTest extends MineKit {

    @Test
    public void todaysRechargeIsListedUntilTheEndDateMovesBeforeIt() throws Exception {
        String token = login("13800130061");
        // The order is settled before the screen opens, so its first load for the default range
        // already finds the entry.
        server().settleOrder(order(token, "1", "1"));
        IncomeDetailsActivity a = open(IncomeDetailsActivity.class);
        LocalDate today = LocalDate.now();
        assertEquals(today.minusDays(1).toString(), text(a, R.id.tv_start_time));
        assertEquals(today.toString(), text(a, R.id.tv_end_time));
        waitUntil(() -> a.incomeList.size() == 1);
        View first = row(a.recyclerView, 0);
        assertEquals("账户充值100元×1", text(first, R.id.tv_used));
        assertEquals("剩余:100.00元", text(first, R.id.tv_surplus_money));

        // Two days back still covers today, so the list must keep its single entry.
        LocalDate before = today.minusDays(2);
        pickDate(a.findViewById(R.id.tv_start_time), before);
        assertEquals(before.toString(), text(a, R.id.tv_start_time));
        waitUntil(() -> a.incomeList.size() == 1);
        LocalDate y = today.minusDays(1);
        pickDate(a.findViewById(R.id.tv_end_time), y);
        assertEquals(y.toString(), text(a, R.id.tv_end_time));
        // With the range ending yesterday the recharge falls outside it, and the adapter reports
        // its empty view in place of a first row.
        waitUntil(() -> a.adapter.getItemViewType(0) == BaseQuickAdapter.EMPTY_VIEW);
    }
}
