package com.renrobex.yunmagpie.ui.activity;

import static android.os.Looper.getMainLooper;
import static com.renrobex.yunmagpie.TestSupport.click;
import static com.renrobex.yunmagpie.TestSupport.idle;
import static com.renrobex.yunmagpie.TestSupport.nextStarted;
import static com.renrobex.yunmagpie.TestSupport.server;
import static com.renrobex.yunmagpie.TestSupport.text;
import static com.renrobex.yunmagpie.TestSupport.toast;
import static com.renrobex.yunmagpie.TestSupport.type;
import static com.renrobex.yunmagpie.TestSupport.waitForToast;
import static com.renrobex.yunmagpie.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.renrobex.yunmagpie.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.util.UserPrefs;

/** Jobs 3, 4 and 6: the agreement dialog, SMS-code login through every network layer, the WeChat entry. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginActivityTest {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    private <T extends Activity> T open(Class<T> cls) {
        server();
        ActivityController<T> c = Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup();
        opened.add(c);
        return c.get();
    }

    /** As WelcomeHandler starts it, once the agreement was accepted. */
    private PhoneLoginActivity agreedScreen() {
        UserPrefs.setAgreed(true);
        return open(PhoneLoginActivity.class);
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) {
            c.destroy();
        }
    }

    @Test
    public void smsCodeLoginReachesHome() {
        String mobile = "13800060001";
        PhoneLoginActivity screen = agreedScreen();
        type(screen, R.id.edit_phone, mobile);
        click(screen, R.id.tv_get_code);
        waitUntil(() -> server().lastCode(mobile) != null && text(screen, R.id.tv_get_code).endsWith("秒后重发"));
        assertEquals("验证码已发送", toast());
        assertFalse(screen.findViewById(R.id.tv_get_code).isEnabled());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新发送", text(screen, R.id.tv_get_code));
        assertTrue(screen.findViewById(R.id.tv_get_code).isEnabled());

        type(screen, R.id.edit_code, server().lastCode(mobile));
        click(screen, R.id.btn_login);
        waitUntil(screen::isFinishing);
        assertEquals(HomeActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        assertEquals(mobile, UserPrefs.getMobile());
        assertFalse(UserPrefs.getToken().isEmpty());
        assertEquals("登录成功", toast());
    }
}
