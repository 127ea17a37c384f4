/*
 * Checks RechagerRecordActivity as reached from RechargeActivity's record link: a settled and an
 * unpaid order appear under one date header for today, newest first, with description, quantity
 * and state. Choosing the previous year in the filter picker sets date and leaves both lists
 * empty.
 */
package com.renrobex.yunmagpie.ui.activity;

import static com.renrobex.yunmagpie.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.mine.MineKit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

import birthday.picker.BirthdayPicker;

/** Recharge records grouped by date, and the month filter. */
public class RechagerRecordActivityTest extends MineKit {

    @Test
    public void recordsShowUnderTodayAndAnEarlierMonthShowsNone() throws Exception {
        String token = login("13800130021");
        // Only the first order is settled; the second stays unpaid and shows as the newest row,
        // 账户充值500元×3 and 3份.
        server().settleOrder(order(token, "1", "1"));
        order(token, "2", "3");
        RechargeActivity recharge = open(RechargeActivity.class);
        click(recharge, R.id.tv_recharge_record);
        RechagerRecordActivity a = follow(recharge, RechagerRecordActivity.class);
        // items stays null until the first load finishes.
        waitUntil(() -> a.items != null);

        assertEquals(LocalDate.now().toString(), rowText(a.recyclerView, 0, R.id.tv_title));
        View newest = row(a.recyclerView, 1);
        assertEquals("账户充值500元×3", text(newest, R.id.tv_desc));
        assertEquals("3份", text(newest, R.id.tv_num));
        assertEquals("待支付", text(newest, R.id.tv_order_state));
        assertEquals("已完成", rowText(a.recyclerView, 2, R.id.tv_order_state));

        click(a, R.id.tv_filter);
        BirthdayPicker picker = (BirthdayPicker) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Index 1 on the year wheel is the previous year, so date becomes that year followed by
        // -1.
        picker.yearWheel.setCurrentItem(1);
        picker.sureButton.performClick();
        idle();
        assertEquals((LocalDate.now().getYear() - 1) + "-1", a.date);
        waitUntil(() -> a.items.isEmpty());
        assertTrue(a.records.isEmpty());
    }
}
