/*
 * Checks the settings hub, opened with the avatar, main-account flag and nickname extras that the
 * Mine tab passes. Each row must start its own screen, and the about row must carry
 * AppConstants.xyxqUrl. A sub-account (is_zhu "0") is refused when binding an invite code.
 * Confirming logout empties the stored token, starts the phone login and finishes the hub.
 */
package com.renrobex.yunmagpie.mine.activity;

import static com.renrobex.yunmagpie.TestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.mine.MineKit;
import com.renrobex.yunmagpie.ui.activity.PhoneLoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.base.AppConstants;
import app.util.UserPrefs;

/** The settings hub opened from the Mine tab's gear. */
public class PersonDataSettingActivityTest extends MineKit {

    /**
     * Logs in and opens the hub with an empty avatar, the given flag and a nickname of "用户" plus
     * the mobile's last four digits. For example, 13800130121 gives 用户0121.
     */
    private static PersonDataSettingActivity screen(String mobile, String isZhu) {
        login(mobile);
        return open(PersonDataSettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), PersonDataSettingActivity.class)
                .putExtra("head_ims", "").putExtra("is_zhu", isZhu).putExtra("nickname", "用户" + mobile.substring(7)));
    }

    @Test
    public void itsRowsOpenTheirScreens() {
        PersonDataSettingActivity a = screen("13800130121", "1");
        assertEquals("当前版本:V1.0", text(a, R.id.tv_version_name));
        // The profile row must forward the nickname extra unchanged to the screen it starts.
        assertEquals("用户0121", opens(a, a.findViewById(R.id.tv_person_data), "PersonalMessageSettingActivity").getStringExtra("nickname"));
        opens(a, a.findViewById(R.id.tv_update_pwd), "AccountsAndSecurityActivity");
        opens(a, a.findViewById(R.id.tv_setting), "SystemSettingActivity");
        opens(a, a.findViewById(R.id.tv_bind_invite_code), "BindInviteCodeActivity");
        assertEquals(AppConstants.xyxqUrl, opens(a, a.findViewById(R.id.tv_about), "BaseWebUrlActivity").getStringExtra("url"));
    }

    @Test
    public void aSubAccountCannotBindAnInviteCode() {
        PersonDataSettingActivity a = screen("13800130122", "0");
        assertEquals("子账号无法绑定邀请码", waitForToast(() -> click(a, R.id.tv_bind_invite_code)));
        // The refusal comes before any start, so no intent is queued.
        assertNull(nextStarted(a));
    }

    @Test
    public void loggingOutClearsTheTokenAndReturnsToLogin() {
        PersonDataSettingActivity a = screen("13800130123", "1");
        click(a, R.id.btn_unlogin);
        // Logout needs the confirm dialog answered before the token is cleared and the login
        // screen is started.
        answerDialog(true);
        assertEquals("", UserPrefs.getToken());
        assertEquals(PhoneLoginActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
