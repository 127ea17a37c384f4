package com.renrobex.yunmagpie.scratch;

import static com.renrobex.yunmagpie.TestSupport.*;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class T13SmokeTest {
    @Test
    public void smoke() throws Exception {
        login("13800139999");
        String[] names = {"ui.activity.RechargeActivity", "ui.activity.RechargeSuccessActivity", "ui.activity.GiveOtherRechargeActivity",
            "ui.activity.RechagerRecordActivity", "ui.activity.MoneyDescriptionActivity", "mine.activity.ProfitActivity",
            "mine.activity.WithdrawActivity", "mine.activity.BindZFBActivity", "mine.activity.IncomeDetailsActivity",
            "mine.activity.MineTeamActivity", "mine.activity.PersonalMessageSettingActivity", "mine.activity.PersonDataSettingActivity",
            "ui.activity.AccountsAndSecurityActivity", "ui.activity.UpdatePwdActivity", "mine.activity.AccountsBindMangaeActivity",
            "mine.activity.SystemSettingActivity", "ui.activity.BindInviteCodeActivity", "mine.activity.SharedAccountActivity",
            "mine.activity.CreateAccountActivity", "mine.activity.MessageActivity", "mine.activity.SecondMessageActivity",
            "mine.activity.FeedbackActivity", "mine.activity.ChooseCerticationActivity", "mine.activity.PersonalCertificationActivity2",
            "mine.activity.CorporateCertificationActivity", "ui.activity.HomeActivity"};
        List<String> bad = new ArrayList<>();
        for (String n : names) {
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> c = (Class<? extends Activity>) Class.forName("com.renrobex.yunmagpie." + n);
                Activity a = start(c);
                for (int i = 0; i < 20; i++) { idle(); Thread.sleep(50); }
                System.out.println("SMOKE OK " + n + " toast=" + toast());
            } catch (Throwable t) {
                System.out.println("SMOKE FAIL " + n + " " + t);
                t.printStackTrace(System.out);
                bad.add(n);
            }
        }
        System.out.println("SMOKE BAD " + bad);
    }
}
