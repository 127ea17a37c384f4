/*
 * Opens three activities in turn and checks that each window's view tree contains its expected
 * title text. The only behaviour covered is that each layout inflates and shows that text.
 */
package com.renrobex.yunmagpie.ui.activity;

import static com.renrobex.yunmagpie.TestSupport.open;
import static com.renrobex.yunmagpie.TestSupport.withText;
import static org.junit.Assert.assertNotNull;

import com.renrobex.yunmagpie.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Screens nothing in the app starts whose code only shows their layout (and a title). */
@RunWith(RobolectricTestRunner.class)
public class ShellScreensTest {

    @After
    public void close() throws Exception {
        // @After runs this after each test, so the activities the test opened are closed before
        // the next test starts.
        TestSupport.closeAll();
    }

    @Test
    public void eachShowsItsLayout() {
        assertNotNull(withText(open(CallPhoneSettingActivity.class).getWindow().getDecorView(), "拨打电话设置"));
        assertNotNull(withText(open(BaseWebActivity.class).getWindow().getDecorView(), "YunMagpie"));
        assertNotNull(withText(open(HelpOtherRechargeActivity.class).getWindow().getDecorView(), "为他人充值"));
    }
}
