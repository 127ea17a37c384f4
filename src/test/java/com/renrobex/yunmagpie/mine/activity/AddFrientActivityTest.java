/*
 * Exercises AddFrientActivity in its two modes. Opened from the customer-group list's add icon it
 * adds customers, and opened from a group's customer row it edits one. Each test checks the toasts
 * and the form on screen. It then reads the resulting customers rows back from the test server by
 * the logged-in mobile and the customer name.
 */
package com.renrobex.yunmagpie.mine.activity;

import static com.renrobex.yunmagpie.TestSupport.*;
import static com.renrobex.yunmagpie.ui.activity.T11Steps.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.ui.activity.ChooseKhActivity;
import com.renrobex.yunmagpie.ui.activity.CustomerManagementActivitys;
import com.renrobex.yunmagpie.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Row;

/** Add a customer (group list's add icon, 继续添加) or edit one (a group's customer row). */
@RunWith(RobolectricTestRunner.class)
public class AddFrientActivityTest {

    /**
     * Closes every screen that TestSupport tracks, so the next test begins without open
     * activities.
     */
    @After
    public void close() {
        TestSupport.closeAll();
    }

    @Test
    public void addsCustomersOneAfterAnother() {
        String mobile = "13800110901";
        login(mobile);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerManagementActivitys.class).putExtra("type", "look");
        CustomerManagementActivitys groups = open(CustomerManagementActivitys.class, intent);
        click(groups, R.id.iv_kh);
        AddFrientActivity a = open(AddFrientActivity.class, nextStarted(groups));
        // Waits until the group popup exists, because tapping tv_choose shows it.
        waitUntil(() -> a.groupPopup != null);

        // The checks run name, then phone, then group, so each missing field's toast appears only
        // once the earlier fields are filled.
        assertEquals("请输入姓名", waitForToast(() -> click(a, R.id.btn_jixu)));
        type(a, R.id.ed_name, "张三");
        assertEquals("请输入手机号", waitForToast(() -> click(a, R.id.btn_jixu)));
        type(a, R.id.ed_phone, "13800119011");
        assertEquals("请选择客户分组", waitForToast(() -> click(a, R.id.btn_jixu)));
        click(a, R.id.tv_choose);
        assertTrue(a.groupPopup.isShowing());
        // Row 1 of the popup's list is 白名单. The row checks at the end show that the server stores
        // it as group_id 2.
        tapRow(a.groupPopup.getContentView().findViewById(R.id.recyclerView), 1);
        assertEquals("白名单", text(a, R.id.tv_choose));

        type(a, R.id.ed_nickname, "老主顾");
        // btn_jixu saves, clears name and phone and stays open with the chosen group kept.
        // btn_sure saves and finishes, so 李四 also lands in group 2.
        assertEquals("添加成功", waitForToast(() -> click(a, R.id.btn_jixu)));
        assertEquals("", text(a, R.id.ed_name));
        assertEquals("", text(a, R.id.ed_phone));
        assertFalse(a.isFinishing());
        type(a, R.id.ed_name, "李四");
        type(a, R.id.ed_phone, "13800119012");
        assertEquals("添加成功", waitForToast(() -> click(a, R.id.btn_sure)));
        assertTrue(a.isFinishing());

        Row first = row("customers", mobile, "khname", "张三");
        assertEquals("13800119011", first.s("mobile"));
        assertEquals(2, first.i("group_id"));
        assertEquals("老主顾", first.s("beizhu"));
        assertEquals(2, row("customers", mobile, "khname", "李四").i("group_id"));
    }

    @Test
    public void editsACustomerFromItsGroup() {
        String mobile = "13800110902";
        String token = login(mobile);
        // The customer is created directly through the kehu/addkh API in group 2, so the edit
        // screen is reached without going through the add form.
        post(token, "kehu/addkh", "{\"name\":\"王五\",\"mobile\":\"13800119021\",\"group_id\":2}");
        // Opens group 2's customer list with the extras a group row passes; the group key is
        // spelled gourpid as it stands.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseKhActivity.class)
                .putExtra("title", "白名单").putExtra("gourpid", "2").putExtra("isDraft", false).putExtra("type", 0);
        ChooseKhActivity k = open(ChooseKhActivity.class, intent);
        waitUntil(() -> k.list.size() == 1);
        tapRow(k.recyclerView, 0);
        AddFrientActivity e = open(AddFrientActivity.class, nextStarted(k));
        assertEquals("王五", text(e, R.id.ed_name));
        assertEquals("白名单", text(e, R.id.tv_choose));
        assertEquals(View.GONE, e.btnJixu.getVisibility());
        assertEquals("确定编辑", text(e, R.id.btn_sure));

        type(e, R.id.ed_name, "王五一");
        type(e, R.id.ed_phone, "13800119022");
        // Saving an edit changes the same customer: the row is found under its new name, with the
        // new mobile and the group still 2.
        assertEquals("修改成功", waitForToast(() -> click(e, R.id.btn_sure)));
        assertTrue(e.isFinishing());
        Row k1 = row("customers", mobile, "khname", "王五一");
        assertEquals("13800119022", k1.s("mobile"));
        assertEquals(2, k1.i("group_id"));
    }
}
