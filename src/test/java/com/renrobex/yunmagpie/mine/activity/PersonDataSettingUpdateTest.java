/*
 * Checks "检查更新" on the settings screen against a server of its own that publishes one release,
 * while the installed build has version code 1. A release with the same code gets the
 * newest-version toast and no dialog, whatever its name. Code 2 raises a cancelable prompt that
 * names the new version and has a visible negative button. The @After hook closes what HomeKit
 * opened, so each test starts without the previous server or screens.
 */
package com.renrobex.yunmagpie.mine.activity;

import static com.renrobex.yunmagpie.TestSupport.open;
import static com.renrobex.yunmagpie.TestSupport.toast;
import static com.renrobex.yunmagpie.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.renrobex.yunmagpie.HomeKit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.util.UserPrefs;
import standin.StandInServer;

/** By hand: "检查更新" on the settings screen against the installed version (code 1, name 1.0). */
@RunWith(RobolectricTestRunner.class)
public class PersonDataSettingUpdateTest {

    @After
    public void close() throws ReflectiveOperationException {
        HomeKit.closeAll();
    }

    /** Settings opened from the Mine tab (its extras) against a server of its own that publishes the release. */
    private static PersonDataSettingActivity checkAgainst(int versionCode, String version) throws Exception {
        // A separate server is used so the release it publishes is the one the check sees.
        StandInServer own = HomeKit.ownServer();
        // The release is published before the token is set and the screen opened, so the first
        // check already finds it.
        own.addRelease(versionCode, version, "修复问题", false);
        UserPrefs.setToken(own.tokenFor("13800070061"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonDataSettingActivity.class)
                .putExtra("head_ims", "").putExtra("is_zhu", "1").putExtra("nickname", "13800070061");
        PersonDataSettingActivity settings = open(PersonDataSettingActivity.class, intent);
        // Clicking lineUpdate starts the check; callers then wait for the toast or the dialog it
        // produces.
        settings.lineUpdate.performClick();
        return settings;
    }

    @Test
    public void releaseWithoutAHigherCodeIsAlreadyTheNewest() throws Exception {
        // Code 1 equals the installed code, so the higher name 1.0.1 on its own does not make the
        // release newer.
        checkAgainst(1, "1.0.1");
        waitUntil(() -> "您的APP已经是最新版本了!".equals(toast()));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void higherCodeOffersAnOptionalUpdate() throws Exception {
        checkAgainst(2, "1.1");
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否升级到1.1版本？", shadowOf(prompt).getTitle().toString());
        // Cancelable with a visible negative button means the user can decline this update.
        assertTrue(shadowOf(prompt).isCancelable());
        assertEquals(View.VISIBLE, prompt.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
    }
}
