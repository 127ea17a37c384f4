/*
 * Opens MineFragment through MineKit.mineTab for an account on the server. The first test checks
 * the profile fields against server().user(...), both copy actions through the system clipboard,
 * and the share dialog opening and closing. The second test clicks each row and uses opens(...) to
 * check the started activity and its extras.
 */
package com.renrobex.yunmagpie.ui.fragment;

import static com.renrobex.yunmagpie.TestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.renrobex.yunmagpie.mine.MineKit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import app.base.AppConstants;

/** The Mine tab shows the profile; its rows open the money and account screens. */
public class MineFragmentTest extends MineKit {

    @Test
    public void profileIsShownAndItsCodeAndPortalAddressAreCopied() {
        server().tokenFor("13800130101");
        // A credit of 12.5 is displayed with two decimals as 12.50.
        server().credit("13800130101", 12.5);
        MineFragment f = mineTab("13800130101");
        Map<String, Object> u = server().user("13800130101");
        // The nickname is 用户 plus the mobile's last four digits: 13800130101 gives 用户0101.
        assertEquals("用户0101", f.tvNickname.getText().toString());
        assertEquals("13800130101", f.tvPhone.getText().toString());
        assertEquals("邀请码:" + u.get("invite_code"), f.tvYqm.getText().toString());
        assertEquals("12.50", f.tvTotalMoney.getText().toString());
        assertEquals("铜喜鹊", f.tvLevel.getText().toString());

        assertEquals("已复制到系统粘贴板", waitForToast(() -> f.tvCopy.performClick()));
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the invite code from the server's user record, without the 邀请码:
        // label.
        assertEquals(u.get("invite_code"), clip.getPrimaryClip().getItemAt(0).getText().toString());
        f.linePc.performClick();
        // The portal row first shows a dialog. Only confirming it copies the address and shows the
        // toast.
        assertEquals("网址复制成功", waitForToast(() -> answerDialog(true)));
        assertEquals("https://login.portal.example", clip.getPrimaryClip().getItemAt(0).getText().toString());

        f.lineShareSoft.performClick();
        idle();
        // The share dialog is a fragment. idle() runs its pending transaction, and clicking its
        // first child view removes it again.
        assertTrue(f.shareDialog.isAdded());
        ((ViewGroup) f.shareDialog.getView()).getChildAt(0).performClick();
        idle();
        assertFalse(f.shareDialog.isAdded());
    }

    @Test
    public void rowsOpenTheirScreens() {
        MineFragment f = mineTab("13800130102");
        Activity h = f.getActivity();
        opens(h, f.lineCertication, "ChooseCerticationActivity");
        opens(h, f.lineShareaccount, "SharedAccountActivity");
        opens(h, f.lineProtif, "ProfitActivity");
        opens(h, f.lineFeedBack, "FeedbackActivity");
        opens(h, f.tvIncomedetails, "IncomeDetailsActivity");
        opens(h, f.lineTeam, "MineTeamActivity");
        opens(h, f.tvWithdraw, "MoneyDescriptionActivity");
        opens(h, f.btnRecharge, "RechargeActivity");
        opens(h, f.lineCasm, "RechargeActivity");
        opens(h, f.lineMessage, "MessageActivity");
        f.lineGood.performClick();
        assertEquals("market://details?id=com.renrobex.yunmagpie", nextStarted(h).getDataString());
        // The sjyqm extra must be present and empty for this account.
        assertEquals("", opens(h, f.lineSystomSetting, "BindInviteCodeActivity").getStringExtra("sjyqm"));
        Intent settings = opens(h, f.dataSetting, "PersonDataSettingActivity");
        assertEquals("1", settings.getStringExtra("is_zhu"));
        // Following the naming seen above, 13800130102 gives 用户0102. The same nickname is passed
        // to both settings screens.
        assertEquals("用户0102", settings.getStringExtra("nickname"));
        assertEquals("用户0102", opens(h, f.ivHead, "PersonalMessageSettingActivity").getStringExtra("nickname"));
        assertEquals(AppConstants.viplevelUrl, opens(h, f.tvLevel, "BaseWebUrlActivity").getStringExtra("url"));
        assertEquals(AppConstants.serviceUrl, opens(h, f.lineCustomesService, "BaseWebUrlActivity").getStringExtra("url"));
    }
}
