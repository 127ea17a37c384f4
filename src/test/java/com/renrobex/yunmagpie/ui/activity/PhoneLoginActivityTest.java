/*
 * Drives PhoneLoginActivity under Robolectric through the agreement dialog, the SMS-code login,
 * local input checks, the server refusing wrong or reused codes, and the WeChat entry point with
 * its auth answer. Most tests start from agreedScreen, which sets the agreed flag before opening.
 * The two agreement tests open the screen without the flag and find the agreement dialog showing.
 * Each test types and clicks, then waits on server() state, toasts or isFinishing, and reads
 * UserPrefs to see whether a session was stored. closeScreens runs after every test.
 */
package com.renrobex.yunmagpie.ui.activity;

import static android.os.Looper.getMainLooper;
import static com.renrobex.yunmagpie.TestSupport.click;
import static com.renrobex.yunmagpie.TestSupport.idle;
import static com.renrobex.yunmagpie.TestSupport.nextStarted;
import static com.renrobex.yunmagpie.TestSupport.open;
import static com.renrobex.yunmagpie.TestSupport.post;
import static com.renrobex.yunmagpie.TestSupport.server;
import static com.renrobex.yunmagpie.TestSupport.text;
import static com.renrobex.yunmagpie.TestSupport.toast;
import static com.renrobex.yunmagpie.TestSupport.type;
import static com.renrobex.yunmagpie.TestSupport.waitForToast;
import static com.renrobex.yunmagpie.TestSupport.waitUntil;
import static com.renrobex.yunmagpie.TestSupport.wechatAnswers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.TestSupport;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.util.UserPrefs;

/** The agreement dialog, SMS-code login through every network layer, the WeChat entry and answer. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginActivityTest {
    /** As WelcomeHandler starts it, once the agreement was accepted. */
    private PhoneLoginActivity agreedScreen() {
        // Set before open so the flag is already in place when the activity is created.
        UserPrefs.setAgreed(true);
        return open(PhoneLoginActivity.class);
    }

    @After
    public void closeScreens() {
        // Closes whatever the test left open so no screen or dialog carries into the next test.
        TestSupport.closeAll();
    }

    @Test
    public void smsCodeLoginReachesHome() {
        String mobile = "13800060001";
        PhoneLoginActivity screen = agreedScreen();
        type(screen, R.id.edit_phone, mobile);
        click(screen, R.id.tv_get_code);
        // The request completes asynchronously, so this waits for both the issued code and the
        // countdown text ending in 秒后重发 before checking the toast and the disabled button.
        waitUntil(() -> server().lastCode(mobile) != null && text(screen, R.id.tv_get_code).endsWith("秒后重发"));
        assertEquals("验证码已发送", toast());
        assertFalse(screen.findViewById(R.id.tv_get_code).isEnabled());
        // Advances the main looper's clock by 60 seconds so the countdown ends without real
        // waiting; the button then reads 重新发送 and is enabled again.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新发送", text(screen, R.id.tv_get_code));
        assertTrue(screen.findViewById(R.id.tv_get_code).isEnabled());

        // The code is read back from server() because the test cannot know the generated value.
        type(screen, R.id.edit_code, server().lastCode(mobile));
        click(screen, R.id.btn_login);
        // Login is asynchronous; the screen finishing is the sign that it completed.
        waitUntil(screen::isFinishing);
        assertEquals(HomeActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        assertEquals(mobile, UserPrefs.getMobile());
        assertFalse(UserPrefs.getToken().isEmpty());
        assertFalse(UserPrefs.getAlias().isEmpty());
        assertEquals("登录成功", toast());
    }

    @Test
    public void emptyPhoneOrCodeSendsNothing() {
        PhoneLoginActivity screen = agreedScreen();
        assertEquals("请输入手机号", waitForToast(() -> click(screen, R.id.tv_get_code)));
        assertEquals("请输入手机号", waitForToast(() -> click(screen, R.id.btn_login)));
        type(screen, R.id.edit_phone, "13800060002");
        assertEquals("请输入验证码", waitForToast(() -> click(screen, R.id.btn_login)));
        assertNull(server().lastCode("13800060002"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void wrongOrUsedCodeIsRefusedByTheServer() {
        String mobile = "13800060003";
        PhoneLoginActivity screen = agreedScreen();
        type(screen, R.id.edit_phone, mobile);
        waitForToast(() -> click(screen, R.id.tv_get_code));
        String code = server().lastCode(mobile);
        // Picks a wrong code that cannot match: 111111 if the issued code happens to be 000000,
        // otherwise 000000.
        type(screen, R.id.edit_code, code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", waitForToast(() -> click(screen, R.id.btn_login)));
        // A code is accepted once: another client logs in with it first.
        post(null, "auth/yzmlogin", "{\"mobile\":\"" + mobile + "\",\"yzm\":\"" + code + "\"}");
        type(screen, R.id.edit_code, code);
        // The correct but already consumed code gets the same refusal text as the wrong one.
        assertEquals("验证码错误", waitForToast(() -> click(screen, R.id.btn_login)));
        assertFalse(screen.isFinishing());
        assertTrue(UserPrefs.getToken().isEmpty());
    }

    @Test
    public void agreementNeedsTheBoxTicked() {
        PhoneLoginActivity screen = open(PhoneLoginActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("请优先阅读并同意用户注册协议及隐私政策", waitForToast(() -> dialog.findViewById(R.id.btn_ok).performClick()));
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.box_agree).performClick();
        dialog.findViewById(R.id.btn_ok).performClick();
        // Lets posted work run so the dismissal has taken effect before isShowing is read.
        idle();
        assertFalse(dialog.isShowing());
        assertTrue(UserPrefs.isPrivacyAgreed());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void declinedAgreementClosesEveryScreen() {
        GuideActivity guide = open(GuideActivity.class);
        PhoneLoginActivity screen = open(PhoneLoginActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        idle();
        assertTrue(screen.isFinishing());
        assertTrue(guide.isFinishing());
        assertFalse(UserPrefs.isPrivacyAgreed());
    }

    @Test
    public void wechatLoginAsksToInstallWechat() {
        PhoneLoginActivity screen = agreedScreen();
        assertEquals("请优先安装微信", waitForToast(() -> click(screen, R.id.iv_wx_login)));
        assertNull(nextStarted(screen));
    }

    @Test
    public void wechatCodeOfABoundAccountLogsIn() {
        String mobile = "13800060004";
        // server() gets a user with a token and a WeChat openid bound to that mobile, so a code
        // for that openid maps to this account.
        server().tokenFor(mobile);
        server().bindWechat(mobile, "openid-60004", "微信用户");
        PhoneLoginActivity screen = agreedScreen();
        SendAuth.Resp answer = new SendAuth.Resp();
        // A cancelled auth answer: the screen wechatAnswers returns finishes at once, while the
        // login screen stays and no token is stored.
        answer.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        assertTrue(wechatAnswers(answer).isFinishing());
        assertFalse("a cancelled auth logs nobody in", screen.isFinishing());
        assertTrue(UserPrefs.getToken().isEmpty());
        // The same answer object is reused, now marked OK with a code server() issued for the
        // bound openid.
        answer.errCode = BaseResp.ErrCode.ERR_OK;
        answer.code = server().issueWechatCode("openid-60004", "微信用户");
        wechatAnswers(answer);
        // The code exchange is asynchronous; once the login screen finishes, HomeActivity is next
        // and the bound mobile is stored.
        waitUntil(screen::isFinishing);
        assertEquals(HomeActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        assertEquals(mobile, UserPrefs.getMobile());
    }
}
