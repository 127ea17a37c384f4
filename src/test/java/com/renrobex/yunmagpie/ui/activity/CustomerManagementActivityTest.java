/*
 * Tests the grouped customer list in its look and choose modes, selected by the type extra. Each
 * test adds one customer through kehu/addkh and taps a group header so that the nested list of
 * customers shows. The test instance subscribes to the default EventBus to catch the List of
 * mobiles that the submit button posts, and registers only in the choose test. The search, the
 * empty note and the contacts permission path are checked through the adapter, view visibility,
 * toasts and the next started activity.
 */
package com.renrobex.yunmagpie.ui.activity;

import static com.renrobex.yunmagpie.TestSupport.post;
import static com.renrobex.yunmagpie.TestSupport.next;
import static com.renrobex.yunmagpie.TestSupport.open;
import static com.renrobex.yunmagpie.TestSupport.row;
import static com.renrobex.yunmagpie.TestSupport.server;
import static com.renrobex.yunmagpie.TestSupport.click;
import static com.renrobex.yunmagpie.TestSupport.idle;
import static com.renrobex.yunmagpie.TestSupport.login;
import static com.renrobex.yunmagpie.TestSupport.nextStarted;
import static com.renrobex.yunmagpie.TestSupport.text;
import static com.renrobex.yunmagpie.TestSupport.type;
import static com.renrobex.yunmagpie.TestSupport.waitForToast;
import static com.renrobex.yunmagpie.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.TestSupport;
import com.renrobex.yunmagpie.mine.activity.AddFrientActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import app.base.AppConstants;

/** The first customer list, groups that fold open over their customers (nothing in the app starts it). */
@RunWith(RobolectricTestRunner.class)
public class CustomerManagementActivityTest {

    /** The mobiles the 确定 button posts. */
    private List<?> posted;

    /**
     * Receives any List posted on the default bus while registered; posted stays null in tests
     * that never register.
     */
    @Subscribe
    public void on(List<?> mobiles) {
        posted = mobiles;
    }

    @After
    public void close() throws Exception {
        // The default bus outlives each test instance, so unregistering keeps a later test's posts
        // from reaching this one.
        EventBus.getDefault().unregister(this);
        TestSupport.closeAll();
    }

    private static CustomerManagementActivity list(String mobile, String type) {
        String token = login(mobile);
        // One customer of the user's own: 1380015030N adds 138001503N9.
        post(token, "kehu/addkh", "{\"name\":\"王五\",\"mobile\":\"" + customer(mobile) + "\",\"group_id\":1,\"beizhu\":\"老客户\"}");
        CustomerManagementActivity screen = open(CustomerManagementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CustomerManagementActivity.class).putExtra("type", type));
        // Groups arrive after the screen opens, so wait until the adapter holds at least one.
        waitUntil(() -> screen.khAdapter.getItemCount() > 0);
        return screen;
    }

    private static String customer(String mobile) {
        // Expects an 11-character mobile: substring(10) is its last digit, so 13800150302 gives
        // 138001503 + 2 + 9 = 13800150329.
        return "138001503" + mobile.substring(10) + "9";
    }

    /** The first customer row of the group at position, after tapping its header open. */
    private static View customerOfGroup(CustomerManagementActivity screen, int position) {
        // The header view line2 opens the group; the row is looked up again after idle instead of
        // reusing the old view.
        row(screen.recyclerView, position).findViewById(R.id.line2).performClick();
        idle();
        View group = row(screen.recyclerView, position);
        // The nested customer list is visible only once the header has been tapped.
        assertEquals(View.VISIBLE, group.findViewById(R.id.recyclerView).getVisibility());
        return row(group.findViewById(R.id.recyclerView), 0);
    }

    @Test
    public void lookModeOpensTheTappedCustomerForEditing() {
        CustomerManagementActivity screen = list("13800150301", "look");
        // Look mode hides the submit button.
        assertEquals(View.GONE, screen.btnSubmit.getVisibility());
        assertEquals("未分组", text(row(screen.recyclerView, 0), R.id.tv_group_title));
        View customer = customerOfGroup(screen, 0);
        assertEquals("王五", text(customer, R.id.tv_name));
        assertEquals("备注:老客户", text(customer, R.id.tv_nickname));
        // In look mode a tap on the customer opens AddFrientActivity for editing, with the server
        // row's id and group 1, the group the customer was added to.
        customer.findViewById(R.id.line).performClick();
        Intent edit = nextStarted(screen);
        assertEquals(AddFrientActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("编辑客户", edit.getStringExtra("title"));
        assertEquals(String.valueOf(row("customers", "13800150301", "mobile", customer("13800150301")).get("id")), edit.getStringExtra("id"));
        assertEquals("1", edit.getStringExtra("gourp_id"));
    }

    @Test
    public void chooseModeMarksTappedCustomersAndSubmitCloses() {
        CustomerManagementActivity screen = list("13800150302", "choose");
        View customer = customerOfGroup(screen, 0);
        // In choose mode the tick mark starts INVISIBLE, keeping its space in the row.
        assertEquals(View.INVISIBLE, customer.findViewById(R.id.iv_select_flag).getVisibility());
        customer.findViewById(R.id.line).performClick();
        idle();
        assertTrue(screen.khAdapter.getGroups().get(0).getData().get(0).isSelect());
        // Registered only now, so only the post from the submit click is captured.
        EventBus.getDefault().register(this);
        click(screen, R.id.btn_submit);
        assertEquals(Collections.singletonList(customer("13800150302")), posted);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void searchShowsEachHitAsAGroupOrTheEmptyNote() {
        CustomerManagementActivity screen = list("13800150303", "look");
        type(screen, R.id.ed_sun_account, customer("13800150303"));
        click(screen, R.id.btn_search);
        // A search by the full mobile shows the one hit inside a group named 未分组.
        waitUntil(() -> screen.khAdapter.getItemCount() == 1 && "未分组".equals(screen.khAdapter.getGroups().get(0).getName()));
        View hit = row(row(screen.recyclerView, 0).findViewById(R.id.recyclerView), 0);
        assertEquals(customer("13800150303"), text(hit, R.id.tv_phone));
        assertEquals("备注:老客户", text(hit, R.id.tv_nickname));
        // 赵六's mobile shares the prefix 1380015033 with 13800150339, so the prefix search returns
        // two hits, each shown as its own group.
        post(server().tokenFor("13800150303"), "kehu/addkh", "{\"name\":\"赵六\",\"mobile\":\"13800150338\",\"group_id\":1}");
        type(screen, R.id.ed_sun_account, "1380015033");
        click(screen, R.id.btn_search);
        waitUntil(() -> screen.khAdapter.getItemCount() == 2);
        assertEquals(1, screen.khAdapter.getGroups().get(1).getData().size());
        // A mobile with no customer empties the adapter and shows relNotate in place of the list.
        type(screen, R.id.ed_sun_account, "13800150399");
        click(screen, R.id.btn_search);
        waitUntil(() -> screen.khAdapter.getItemCount() == 0);
        assertEquals(View.VISIBLE, screen.relNotate.getVisibility());
        assertEquals(View.GONE, screen.recyclerView.getVisibility());
    }

    @Test
    public void phoneListNeedsTheContactsPermission() {
        CustomerManagementActivity screen = list("13800150304", "look");
        String refused = waitForToast(() -> {
            click(screen, R.id.tv_telephone_list);
            // Android's answer when the user refuses.
            screen.getFragmentManager().findFragmentByTag("RxPermissionsStandIn").onRequestPermissionsResult(42,
                    AppConstants.contactPermissions, new int[]{-1, -1});
        });
        assertEquals("请手动授权才可使用哦！", refused);
        // With both contacts permissions granted, the tap goes straight to PhoneListActivity with
        // no answer to feed in.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        click(screen, R.id.tv_telephone_list);
        assertEquals(PhoneListActivity.class.getName(), next(screen));
        // tv_create_gourp needs no permission and starts AddGourpActivity.
        click(screen, R.id.tv_create_gourp);
        assertEquals(AddGourpActivity.class.getName(), next(screen));
    }
}
