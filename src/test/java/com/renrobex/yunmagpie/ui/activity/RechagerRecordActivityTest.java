package com.renrobex.yunmagpie.ui.activity;

import static com.renrobex.yunmagpie.TestSupport.*;
import static com.renrobex.yunmagpie.mine.MineKit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.mine.MineKit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

import birthday.picker.BirthdayPicker;

/** Job 67: recharge records grouped by date, and the month filter. */
@RunWith(RobolectricTestRunner.class)
public class RechagerRecordActivityTest {

    @After
    public void close() throws Exception {
        MineKit.closeAll();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String order(String token, String czId, String nums) throws Exception {
        String reply = api(token, "chongzhi/selfcz", "cz_id", czId, "nums", nums);
        return JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data").get("order_id").getAsString();
    }

    @Test
    public void recordsShowUnderTodayAndAnEarlierMonthShowsNone() throws Exception {
        String token = login("13800130021");
        server().settleOrder(order(token, "1", "1"));
        order(token, "2", "3");
        RechargeActivity recharge = open(RechargeActivity.class);
        click(recharge, R.id.tv_recharge_record);
        RechagerRecordActivity a = follow(recharge, RechagerRecordActivity.class);
        waitUntil(() -> a.items != null);

        assertEquals(LocalDate.now().toString(), text(row(a.recyclerView, 0), R.id.tv_title));
        View newest = row(a.recyclerView, 1);
        assertEquals("账户充值500元×3", text(newest, R.id.tv_desc));
        assertEquals("3份", text(newest, R.id.tv_num));
        assertEquals("待支付", text(newest, R.id.tv_order_state));
        assertEquals("已完成", text(row(a.recyclerView, 2), R.id.tv_order_state));

        click(a, R.id.tv_filter);
        BirthdayPicker picker = (BirthdayPicker) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        picker.yearWheel.setCurrentItem(1);
        picker.sureButton.performClick();
        idle();
        assertEquals((LocalDate.now().getYear() - 1) + "-1", a.date);
        waitUntil(() -> a.items.isEmpty());
        assertTrue(a.records.isEmpty());
    }
}
