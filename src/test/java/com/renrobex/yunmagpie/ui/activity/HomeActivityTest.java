package com.renrobex.yunmagpie.ui.activity;

import static com.renrobex.yunmagpie.TestSupport.login;
import static com.renrobex.yunmagpie.TestSupport.server;
import static com.renrobex.yunmagpie.TestSupport.start;
import static com.renrobex.yunmagpie.TestSupport.waitUntil;
import static com.renrobex.yunmagpie.TestSupport.idle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.UserPrefs;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    @Test
    public void explore() throws Exception {
        server();
        login("13800070001");
        HomeActivity home = start(HomeActivity.class);
        for (int i = 0; i < 50; i++) { idle(); Thread.sleep(50); }
        System.out.println("TOAST " + com.renrobex.yunmagpie.TestSupport.toast());
        System.out.println("TITLES " + UserPrefs.getHomeTitles());
    }
}
