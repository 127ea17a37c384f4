package com.renrobex.yunmagpie.ui.fragment;

import static com.renrobex.yunmagpie.TestSupport.*;
import static com.renrobex.yunmagpie.mine.MineKit.*;
import static org.junit.Assert.*;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.renrobex.yunmagpie.base.BaseWebUrlActivity;
import com.renrobex.yunmagpie.mine.MineKit;
import com.renrobex.yunmagpie.mine.activity.ChooseCerticationActivity;
import com.renrobex.yunmagpie.mine.activity.FeedbackActivity;
import com.renrobex.yunmagpie.mine.activity.IncomeDetailsActivity;
import com.renrobex.yunmagpie.mine.activity.MessageActivity;
import com.renrobex.yunmagpie.mine.activity.MineTeamActivity;
import com.renrobex.yunmagpie.mine.activity.PersonDataSettingActivity;
import com.renrobex.yunmagpie.mine.activity.PersonalMessageSettingActivity;
import com.renrobex.yunmagpie.mine.activity.ProfitActivity;
import com.renrobex.yunmagpie.mine.activity.SharedAccountActivity;
import com.renrobex.yunmagpie.ui.activity.BindInviteCodeActivity;
import com.renrobex.yunmagpie.ui.activity.MoneyDescriptionActivity;
import com.renrobex.yunmagpie.ui.activity.RechargeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import app.base.AppConstants;

/** Job 74: the Mine tab shows the profile; its rows open the money and account screens (jobs 65-86). */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @After
    public void close() throws Exception {
        MineKit.closeAll();
    }

    /** Taps the view and returns the intent of the screen it started, asserting its class. */
    private static Intent opens(MineFragment f, View v, Class<?> screen) {
        v.performClick();
        Intent i = nextStarted(f.getActivity());
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void profileIsShownAndItsCodeAndPortalAddressAreCopied() {
        server().tokenFor("13800130101");
        server().credit("13800130101", 12.5);
        MineFragment f = mineTab("13800130101");
        Map<String, Object> u = server().user("13800130101");
        assertEquals("用户0101", f.tvNickname.getText().toString());
        assertEquals("13800130101", f.tvPhone.getText().toString());
        assertEquals("邀请码:" + u.get("invite_code"), f.tvYqm.getText().toString());
        assertEquals("12.50", f.tvTotalMoney.getText().toString());
        assertEquals("铜喜鹊", f.tvLevel.getText().toString());

        assertEquals("已复制到系统粘贴板", waitForToast(() -> f.tvCopy.performClick()));
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(u.get("invite_code"), clip.getPrimaryClip().getItemAt(0).getText().toString());
        f.linePc.performClick();
        assertEquals("网址复制成功", waitForToast(MineKit::confirm));
        assertEquals("https://login.portal.example", clip.getPrimaryClip().getItemAt(0).getText().toString());

        f.lineShareSoft.performClick();
        idle();
        assertTrue(f.shareDialog.isAdded());
        ((ViewGroup) f.shareDialog.getView()).getChildAt(0).performClick();
        idle();
        assertFalse(f.shareDialog.isAdded());
    }

    @Test
    public void rowsOpenTheirScreens() {
        MineFragment f = mineTab("13800130102");
        opens(f, f.lineCertication, ChooseCerticationActivity.class);
        opens(f, f.lineShareaccount, SharedAccountActivity.class);
        opens(f, f.lineProtif, ProfitActivity.class);
        opens(f, f.lineFeedBack, FeedbackActivity.class);
        opens(f, f.tvIncomedetails, IncomeDetailsActivity.class);
        opens(f, f.lineTeam, MineTeamActivity.class);
        opens(f, f.tvWithdraw, MoneyDescriptionActivity.class);
        opens(f, f.btnRecharge, RechargeActivity.class);
        opens(f, f.lineCasm, RechargeActivity.class);
        opens(f, f.lineMessage, MessageActivity.class);
        assertEquals("", opens(f, f.lineSystomSetting, BindInviteCodeActivity.class).getStringExtra("sjyqm"));
        Intent settings = opens(f, f.dataSetting, PersonDataSettingActivity.class);
        assertEquals("1", settings.getStringExtra("is_zhu"));
        assertEquals("用户0102", settings.getStringExtra("nickname"));
        assertEquals("用户0102", opens(f, f.ivHead, PersonalMessageSettingActivity.class).getStringExtra("nickname"));
        assertEquals(AppConstants.viplevelUrl, opens(f, f.tvLevel, BaseWebUrlActivity.class).getStringExtra("url"));
        assertEquals(AppConstants.serviceUrl, opens(f, f.lineCustomesService, BaseWebUrlActivity.class).getStringExtra("url"));
    }
}
