package com.renrobex.yunmagpie.ui.activity;

import static com.renrobex.yunmagpie.T15Kit.open;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrobex.yunmagpie.T15Kit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Screens nothing in the app starts whose code only shows their layout (and a title). */
@RunWith(RobolectricTestRunner.class)
public class ShellScreensTest {

    @After
    public void close() throws Exception {
        T15Kit.closeAll();
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean shows(Class<? extends Activity> screen, String text) {
        return shows(open(screen).getWindow().getDecorView(), text);
    }

    @Test
    public void callPhoneSettingShowsItsLayout() {
        assertTrue(shows(CallPhoneSettingActivity.class, "拨打电话设置"));
    }

    @Test
    public void baseWebShowsItsLayout() {
        assertTrue(shows(BaseWebActivity.class, "YunMagpie"));
    }

    @Test
    public void helpOtherRechargeShowsItsTitle() {
        assertTrue(shows(HelpOtherRechargeActivity.class, "为他人充值"));
    }
}
