/*
 * Checks the system settings list from the server. Tapping a switch saves it with the server and
 * mirrors it in UserPrefs, and a second tap turns it off in both places.
 */
package com.renrobex.yunmagpie.mine.activity;

import static com.renrobex.yunmagpie.TestSupport.*;
import static org.junit.Assert.*;

import android.view.View;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.mine.MineKit;

import org.junit.Test;

import app.util.UserPrefs;

/** System settings from user/setup; each switch is saved with user/set and kept in UserPrefs. */
public class SystemSettingActivityTest extends MineKit {

    @Test
    public void switchesAreSavedOnTheServerAndInThePrefs() {
        login("13800130151");
        SystemSettingActivity a = open(SystemSettingActivity.class);
        waitUntil(() -> a.recyclerView.getAdapter() != null);
        // Row 0 is the new/old customer mode, stored as set1 on the server and read back through
        // isCustomerTagEnabled.
        View mode = row(a.recyclerView, 0);
        assertEquals("新老客户模式", text(mode, R.id.tv_title));
        assertEquals("设置成功", waitForToast(() -> mode.findViewById(R.id.switch_open).performClick()));
        assertEquals(1, server().user("13800130151").get("set1"));
        assertTrue(UserPrefs.isCustomerTagEnabled());

        View voice = row(a.recyclerView, 1);
        assertEquals("语音播报", text(voice, R.id.tv_title));
        assertEquals("设置成功", waitForToast(() -> voice.findViewById(R.id.switch_open).performClick()));
        assertTrue(UserPrefs.isVoiceEnabled());
        // A second tap turns voice off; both the pref and the server's set2 must follow, to false
        // and 0.
        waitForToast(() -> voice.findViewById(R.id.switch_open).performClick());
        assertFalse(UserPrefs.isVoiceEnabled());
        assertEquals(0, server().user("13800130151").get("set2"));
    }
}
