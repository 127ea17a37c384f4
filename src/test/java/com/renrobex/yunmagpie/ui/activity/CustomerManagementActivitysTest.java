/*
 * Tests the customer group screen, started as the home tile starts it, with type look. The tests
 * add a group through AddGourpActivity and delete groups with a swipe-opened button or a long
 * press and a confirm dialog. They also check the refusal for system groups, opening a group in
 * ChooseKhActivity, and the phone search with its input checks. Counts are waited on through
 * groupList, which fills after the screen opens, and each test logs in with its own mobile.
 */
package com.renrobex.yunmagpie.ui.activity;

import static com.renrobex.yunmagpie.TestSupport.*;
import static com.renrobex.yunmagpie.ui.activity.T11Steps.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.TestSupport;
import com.renrobex.yunmagpie.views.LeftSwipeLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Customer groups (home tile 客户管理) and the search by phone. */
@RunWith(RobolectricTestRunner.class)
public class CustomerManagementActivitysTest {

    @After
    public void close() {
        TestSupport.closeAll();
    }

    /** As the home tile 客户管理 starts it. */
    static CustomerManagementActivitys groups() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerManagementActivitys.class).putExtra("type", "look");
        return open(CustomerManagementActivitys.class, intent);
    }

    @Test
    public void addsGroupsAndDeletesThemButNotSystemOnes() {
        String mobile = "13800110701";
        String token = login(mobile);
        post(token, "kehu/addgroup", "{\"name\":\"老客户\"}");
        CustomerManagementActivitys m = groups();
        RecyclerView list = m.findViewById(R.id.recyclerView);
        // One group of the user's own plus the system ones makes 5, so rows 0 to 3 are system
        // groups and row 4 is 老客户.
        waitUntil(() -> m.groupList.size() == 5);

        click(m, R.id.tv_add_gourp);
        AddGourpActivity add = open(AddGourpActivity.class, nextStarted(m));
        assertEquals("请输入分组名称", waitForToast(() -> click(add, R.id.btn_submit)));
        type(add, R.id.ed_gourp_name, "VIP客户");
        assertEquals("添加成功", waitForToast(() -> click(add, R.id.btn_submit)));
        assertTrue(add.isFinishing());
        comeBack(m);
        waitUntil(() -> m.groupList.size() == 6);
        // The new group is added last, at row 5.
        assertEquals("VIP客户", rowText(list, 5, R.id.tv_title));

        // A swipe to the left opens the row's delete button; a long press also deletes.
        assertEquals("系统分组不可删除。", waitForToast(() -> tapChild(list, 0, R.id.tv_delete)));
        LeftSwipeLayout swipe = row(list, 5).findViewById(R.id.leftSwipeLayout);
        long t = SystemClock.uptimeMillis();
        // Each pair is an action and an x: DOWN at 1000, three MOVEs left to 600 and UP at 600,
        // all at y 20; that 400-pixel drag leaves the layout open.
        for (float[] e : new float[][]{{0, 1000}, {2, 950}, {2, 800}, {2, 600}, {1, 600}}) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) e[0], e[1], 20, 0));
        }
        assertEquals(LeftSwipeLayout.STATE_OPEN, swipe.getState());
        tapChild(list, 5, R.id.tv_delete);
        // Deleting a group asks first, because its customers go with it.
        assertEquals("确认删除此分组及所有客户信息？", dialogText());
        assertEquals("删除成功", waitForToast(() -> answerDialog(true)));
        waitUntil(() -> m.groupList.size() == 5);
        // Once the server has deleted the group, looking up its row returns null.
        assertNull(row("groups", mobile, "name", "VIP客户"));

        // A long press on system row 3 is refused like the button; a long press on row 4, the
        // test's own 老客户, deletes it after the dialog.
        assertEquals("系统分组不可删除。", waitForToast(() -> row(list, 3).performLongClick()));
        row(list, 4).performLongClick();
        assertEquals("删除成功", waitForToast(() -> answerDialog(true)));
        waitUntil(() -> m.groupList.size() == 4);
        assertNull(row("groups", mobile, "name", "老客户"));

        // Row 1 opens ChooseKhActivity with the group's name as the title and its id 2 in the
        // gourpid extra.
        tapRow(list, 1);
        Intent browse = nextStarted(m);
        assertEquals(ChooseKhActivity.class.getName(), browse.getComponent().getClassName());
        assertEquals("白名单", browse.getStringExtra("title"));
        assertEquals("2", browse.getStringExtra("gourpid"));
    }

    @Test
    public void searchesACustomerByPhone() {
        String token = login("13800110702");
        post(token, "kehu/addkh", "{\"name\":\"王五\",\"mobile\":\"13800117021\",\"group_id\":1}");
        CustomerManagementActivitys m = groups();
        // An empty field, a number that starts with 2 and a 10-digit number are each refused with
        // a toast, and no search starts.
        assertEquals("请输入手机号!", waitForToast(() -> click(m, R.id.btn_search)));
        type(m, R.id.ed_sun_account, "23800117021");
        assertEquals("请输入有效的手机号!", waitForToast(() -> click(m, R.id.btn_search)));
        type(m, R.id.ed_sun_account, "1380011702");
        assertEquals("请输入有效的手机号!", waitForToast(() -> click(m, R.id.btn_search)));

        type(m, R.id.ed_sun_account, "13800117021");
        click(m, R.id.btn_search);
        // A valid mobile opens ChooseKhActivity titled 客户列表, which lists the single match.
        Intent found = nextStarted(m);
        assertEquals("客户列表", found.getStringExtra("title"));
        ChooseKhActivity k = open(ChooseKhActivity.class, found);
        waitUntil(() -> k.list.size() == 1);
        assertEquals("姓名:王五", rowText(k.recyclerView, 0, R.id.tv_name));
    }
}
