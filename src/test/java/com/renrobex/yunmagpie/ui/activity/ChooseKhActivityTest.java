/*
 * Tests a group's customer list: editing one, batch delete, batch regroup, paging with select-all,
 * and import mode. groupWith creates the group "VIP客户" through kehu/addgroup and n customers
 * through kehu/addkh, reading the group id back from the server rows. openGroup waits for five
 * groups, taps the fifth, opens the started screen and waits for three customers and the group
 * dialog. batch opens the batch popup and picks an item: 0 switches the bottom button to delete, 1
 * to regroup. In import mode, confirming a selection posts a sticky ChooseContactEvent and closes
 * the list and the group screen.
 */
package com.renrobex.yunmagpie.ui.activity;

import static com.renrobex.yunmagpie.TestSupport.*;
import static com.renrobex.yunmagpie.ui.activity.T11Steps.*;
import static org.junit.Assert.*;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.TestSupport;
import com.renrobex.yunmagpie.mine.activity.AddFrientActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.event.ChooseContactEvent;

/** A group's customers — edit, batch delete, batch regroup — and importing them into a send list. */
@RunWith(RobolectricTestRunner.class)
public class ChooseKhActivityTest {

    @After
    public void close() {
        TestSupport.closeAll();
    }

    /** A group "VIP客户" with customers 1..n (newest first on the list); returns its id. */
    private static int groupWith(String token, String mobile, int n) {
        post(token, "kehu/addgroup", "{\"name\":\"VIP客户\"}");
        // The id is read back from the server's groups table by owner mobile and name, since the
        // add call's reply is not used.
        int group = row("groups", mobile, "name", "VIP客户").i("group_id");
        for (int i = 1; i <= n; i++) {
            // Each mobile is the account's first ten digits plus i; for account 13800110802,
            // customer 3 gets 1380011080 + "3" = 13800110803.
            post(token, "kehu/addkh", "{\"name\":\"客户" + i + "\",\"mobile\":\"" + mobile.substring(0, 10) + i
                    + "\",\"group_id\":" + group + ",\"beizhu\":\"备注" + i + "\"}");
        }
        return group;
    }

    /** The group's row tapped on the group list opened with the given extras. */
    private static ChooseKhActivity openGroup(CustomerManagementActivitys groups) {
        // The new group is row 4 of five; this helper only suits groupWith's three-customer
        // groups, given the wait below.
        waitUntil(() -> groups.groupList.size() == 5);
        tapRow(groups.recyclerView, 4);
        ChooseKhActivity k = open(ChooseKhActivity.class, nextStarted(groups));
        // The group dialog is also awaited, because regrouping shows it.
        waitUntil(() -> k.list.size() == 3 && k.groupDialog != null);
        return k;
    }

    private static void batch(ChooseKhActivity k, int item) {
        click(k, R.id.tv_pi_liang);
        // The popup has its own recyclerView, separate from the customer list.
        tapRow(k.popupWindow.getContentView().findViewById(R.id.recyclerView), item);
    }

    @Test
    public void editsOneThenBatchDeletesAndRegroups() {
        String mobile = "13800110801";
        String token = login(mobile);
        int group = groupWith(token, mobile, 3);
        ChooseKhActivity k = openGroup(CustomerManagementActivitysTest.groups());
        RecyclerView list = k.recyclerView;

        // Outside batch mode a tap opens the editor. The list is newest first, so row 0 is 客户3.
        tapRow(list, 0);
        Intent edit = nextStarted(k);
        assertEquals(AddFrientActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("编辑客户", edit.getStringExtra("title"));
        assertEquals("客户3", edit.getStringExtra("khname"));
        // The editor gets the group id as a string under the extra key "gourp_id".
        assertEquals("" + group, edit.getStringExtra("gourp_id"));

        batch(k, 0);
        assertEquals("批量删除", text(k, R.id.btn_del));
        assertEquals("请选择要删除的人员", waitForToast(() -> click(k, R.id.btn_del)));
        tapChild(list, 0, R.id.box);
        // The select-all label counts ticked rows: one box gives "全选(1)".
        assertEquals("全选(1)", text(k, R.id.tv_all_select));
        click(k, R.id.btn_del);
        assertEquals("确认删除所选成员,删除后不可恢复？", dialogText());
        answerDialog(true);
        waitUntil(() -> k.list.size() == 2);
        // Deleting removes the customer on the server too, not only from the list.
        assertNull(row("customers", mobile, "khname", "客户3"));
        // Coming back from the editor reloads the rows unselected, and the count with them.
        tapChild(list, 0, R.id.box);
        // Returning from another screen reloads the list and resets the selection.
        comeBack(k);
        waitUntil(() -> k.list.size() == 2);
        assertEquals("全选(0)", text(k, R.id.tv_all_select));
        assertEquals("请选择要删除的人员", waitForToast(() -> click(k, R.id.btn_del)));

        // Switching to regroup reuses btn_del, with its own empty-selection toast.
        batch(k, 1);
        assertEquals("请选择要分组的人员", waitForToast(() -> click(k, R.id.btn_del)));
        tapChild(list, 1, R.id.box);
        click(k, R.id.btn_del);
        assertTrue(k.groupDialog.dialog.isShowing());
        // Picking row 1 of the group dialog moves the one ticked customer, shows the count toast
        // and finishes the screen.
        assertEquals("已转移1个客户", waitForToast(() -> tapRow(k.groupDialog.dialog.findViewById(R.id.recyclerView), 1)));
        assertTrue(k.isFinishing());
        assertEquals(2, row("customers", mobile, "khname", "客户1").i("group_id"));
    }

    @Test
    public void unselectingAllAfterASecondPageSelectsNoneAndComingBackStartsAtPageOne() {
        String mobile = "13800110803";
        String token = login(mobile);
        int group = groupWith(token, mobile, 0);
        // Sixteen more customers, 客户10..客户25, with the account's first nine digits plus two
        // digits: 138001108 + "10" = 13800110810.
        for (int i = 10; i < 26; i++) {
            post(token, "kehu/addkh", "{\"name\":\"客户" + i + "\",\"mobile\":\"" + mobile.substring(0, 9) + i + "\",\"group_id\":" + group + "}");
        }
        CustomerManagementActivitys groups = CustomerManagementActivitysTest.groups();
        waitUntil(() -> groups.groupList.size() == 5);
        tapRow(groups.recyclerView, 4);
        ChooseKhActivity k = open(ChooseKhActivity.class, nextStarted(groups));
        // Only the first page of 15 loads; pullUp fetches the 16th.
        waitUntil(() -> k.list.size() == 15);
        batch(k, 0);
        click(k, R.id.all_box);
        k.smartRefreshLayout.pullUp();
        waitUntil(() -> k.list.size() == 16);
        // The second select-all click clears every row, including the one loaded after the first
        // click, so delete is refused.
        click(k, R.id.all_box);
        assertEquals("请选择要删除的人员", waitForToast(() -> click(k, R.id.btn_del)));
        comeBack(k);
        // Coming back reloads from the first page, so the list drops back to 15.
        waitUntil(() -> k.list.size() == 15);
    }

    @Test
    public void importsTheSelectedCustomersIntoTheSendList() {
        String mobile = "13800110802";
        groupWith(login(mobile), mobile, 3);
        // As the marketing screen's 客户管理导入 starts the group list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerManagementActivitys.class)
                .putExtra("isDraft", false).putExtra("type", 3);
        // Opened with isDraft false and type 3, the group list and customer list work in import
        // mode.
        CustomerManagementActivitys groups = open(CustomerManagementActivitys.class, intent);
        ChooseKhActivity k = openGroup(groups);
        assertEquals("确定导入", text(k, R.id.btn_del));
        tapRow(k.recyclerView, 0);
        // Row taps in import mode never start the editor.
        assertNull("no editor while importing", nextStarted(k));

        click(k, R.id.all_box);
        // Select-all ticks all three customers.
        assertEquals("全选(3)", text(k, R.id.tv_all_select));
        // Unticking row 1 (客户2) leaves two selected.
        tapChild(k.recyclerView, 1, R.id.box);
        click(k, R.id.btn_del);
        assertTrue(k.isFinishing());
        // Confirming closes both the customer list and the group list that opened it.
        assertTrue(groups.isFinishing());
        // The selection is handed over as a sticky event, so a screen that subscribes later still
        // receives it.
        ChooseContactEvent event = EventBus.getDefault().getStickyEvent(ChooseContactEvent.class);
        assertEquals(2, event.getContacts().size());
        // Contacts keep list order, so the first is 客户3, whose mobile is 13800110803.
        assertEquals("客户3", event.getContacts().get(0).getName());
        assertEquals("13800110803", event.getContacts().get(0).getMobile());
    }
}
