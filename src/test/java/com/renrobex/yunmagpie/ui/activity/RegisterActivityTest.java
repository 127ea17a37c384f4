/*
 * Checks the local validation of RegisterActivity's form in the order it reports problems: the
 * phone first, for both the code button and submit, then the SMS code, then the unticked
 * agreement. After every refusal no user exists in server() for the typed number and the screen
 * stays open.
 */
package com.renrobex.yunmagpie.ui.activity;

import static com.renrobex.yunmagpie.TestSupport.click;
import static com.renrobex.yunmagpie.TestSupport.open;
import static com.renrobex.yunmagpie.TestSupport.server;
import static com.renrobex.yunmagpie.TestSupport.type;
import static com.renrobex.yunmagpie.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The phone-binding form's checks (the 401 that opens this screen and the binding itself: app.network.ApiClientTest). */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    @After
    public void closeScreen() {
        // Closes the screen and anything else left open so the next test starts clean.
        TestSupport.closeAll();
    }

    @Test
    public void phoneCodeAndAgreementAreRequired() {
        RegisterActivity screen = open(RegisterActivity.class);
        assertEquals("请输入手机号", waitForToast(() -> click(screen, R.id.tv_get_code)));
        assertEquals("请输入手机号", waitForToast(() -> click(screen, R.id.btn_sure)));
        type(screen, R.id.edit_phone, "13800060050");
        assertEquals("请输入短信验证码", waitForToast(() -> click(screen, R.id.btn_sure)));
        // Any six digits pass this local check; the agreement box is never ticked, so submission
        // stops there.
        type(screen, R.id.edit_code, "123456");
        assertEquals("请优先阅读并同意用户协议", waitForToast(() -> click(screen, R.id.btn_sure)));
        assertNull(server().user("13800060050"));
        assertFalse(screen.isFinishing());
    }
}
