/*
 * Tests moving the device's contacts into group 4 through ChooseKhActivity and PhoneListActivity.
 * contacts() seeds the address book, and phoneBookGroup opens the member list as the group list
 * would. Either the upload button or the batch popup then starts PhoneListActivity, whose
 * submission is checked in the server's customers rows.
 */
package com.renrobex.yunmagpie.ui.activity;

import static com.renrobex.yunmagpie.TestSupport.*;
import static com.renrobex.yunmagpie.ui.activity.T11Steps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.base.AppConstants;

/** Upload the phone's contacts into the group 手机通讯录. */
@RunWith(RobolectricTestRunner.class)
public class PhoneListActivityTest {

    @After
    public void close() {
        TestSupport.closeAll();
    }

    /** The group 手机通讯录 tapped on the group list. */
    private static ChooseKhActivity phoneBookGroup() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseKhActivity.class)
                .putExtra("title", "手机通讯录").putExtra("gourpid", "4").putExtra("isDraft", false).putExtra("type", 0);
        return open(ChooseKhActivity.class, intent);
    }

    @Test
    public void uploadsTheSelectedContactsAfterTheContactsPermission() {
        String mobile = "13800111001";
        login(mobile);
        // Three contacts produce three list entries: 张三 gives one, the name-only contact gives
        // none, and 李四 gives two, so 李四 sits at index 1.
        contacts(new String[]{"张三", "13800119101"}, new String[]{"只有名字"}, new String[]{"李四", "138-0011-9102", "13800119103"});
        ChooseKhActivity k = phoneBookGroup();
        // The upload button is visible before the permission is granted, and the permission is
        // granted only before the tap.
        waitUntil(() -> k.btnUpload.getVisibility() == View.VISIBLE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppConstants.contactPermissions);
        click(k, R.id.btn_upload);
        assertTrue(k.isFinishing());
        PhoneListActivity p = open(PhoneListActivity.class, nextStarted(k));
        assertEquals(3, p.phoneList.size());
        assertEquals("李四", p.phoneList.get(1).getName());

        // Tapping row 0 and ticking row 1's checkbox selects 张三 and 李四's first number. The dashes
        // are stripped to 13800119102, and the unselected 13800119103 is not uploaded.
        tapRow(p.recyclerView, 0);
        tapChild(p.recyclerView, 1, R.id.checkbox);
        assertEquals("导入成功", waitForToast(() -> click(p, R.id.btn_submit)));
        assertTrue(p.isFinishing());
        assertEquals(4, row("customers", mobile, "khname", "张三").i("group_id"));
        assertEquals("13800119102", row("customers", mobile, "khname", "李四").s("mobile"));
        assertNull(row("customers", mobile, "mobile", "13800119103"));
    }

    @Test
    public void selectAllUploadsEveryNumberAndTheGroupOffersReupload() {
        String mobile = "13800111002";
        String token = login(mobile);
        // An existing customer in group 4 makes the group list one entry long, which the batch
        // popup needs before it offers a re-upload.
        post(token, "kehu/addkh", "{\"name\":\"旧联系人\",\"mobile\":\"13800119201\",\"group_id\":4}");
        contacts(new String[]{"张三", "13800119202"}, new String[]{"李四", "13800119203"});
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppConstants.contactPermissions);
        ChooseKhActivity k = phoneBookGroup();
        waitUntil(() -> k.list.size() == 1);
        click(k, R.id.tv_pi_liang);
        // Entry 0 of the batch popup starts PhoneListActivity and finishes the member list.
        tapRow(k.popupWindow.getContentView().findViewById(R.id.recyclerView), 0);
        assertTrue(k.isFinishing());
        PhoneListActivity p = open(PhoneListActivity.class, nextStarted(k));

        // Select all flips the label to 取消全选, and submitting uploads every number into group 4.
        click(p, R.id.tv_choose);
        assertEquals("取消全选", text(p, R.id.tv_choose));
        assertEquals("导入成功", waitForToast(() -> click(p, R.id.btn_submit)));
        assertEquals(4, row("customers", mobile, "khname", "李四").i("group_id"));
        assertEquals(4, row("customers", mobile, "khname", "张三").i("group_id"));
    }
}
