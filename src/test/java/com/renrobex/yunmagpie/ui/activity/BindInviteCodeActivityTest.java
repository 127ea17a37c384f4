/*
 * Tests the invite-code binding screen through MineKit. screen logs in and opens it with extra
 * sjyqm, which carries the already-bound code or empty. The first test binds another account's
 * code after confirming the warning dialog, then checks the server recorded that account's uid as
 * the inviter. The second test covers an empty code, an unknown code, and a screen opened with a
 * bound code, which only shows the code with its button disabled.
 */
package com.renrobex.yunmagpie.ui.activity;

import static com.renrobex.yunmagpie.TestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.mine.MineKit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Bind an inviter's code, from the Mine tab (extra sjyqm, empty while none is bound). */
public class BindInviteCodeActivityTest extends MineKit {

    private static BindInviteCodeActivity screen(String mobile, String sjyqm) {
        login(mobile);
        return open(BindInviteCodeActivity.class, new Intent(RuntimeEnvironment.getApplication(), BindInviteCodeActivity.class)
                .putExtra("sjyqm", sjyqm));
    }

    @Test
    public void theInvitersCodeIsBoundAfterTheWarning() {
        // Called before user is read, so the inviting account exists on the server with an
        // invite_code.
        server().tokenFor("13800130161");
        String code = (String) server().user("13800130161").get("invite_code");
        BindInviteCodeActivity a = screen("13800130162", "");
        type(a, R.id.ed_invite_code, code);
        click(a, R.id.btn_sure);
        // The warning is shown before anything is sent; the bind only happens once it is
        // confirmed.
        assertEquals("一旦邀请码绑定成功则不可修改， 请谨慎绑定？", dialogText());
        assertEquals("绑定成功", waitForToast(() -> answerDialog(true)));
        assertTrue(a.isFinishing());
        assertEquals(server().user("13800130161").get("uid"), server().user("13800130162").get("inviter"));
    }

    @Test
    public void emptyAndUnknownCodesAreRefusedAndABoundCodeIsOnlyShown() {
        BindInviteCodeActivity a = screen("13800130163", "");
        assertEquals("请输入邀请码", waitForToast(() -> click(a, R.id.btn_sure)));
        type(a, R.id.ed_invite_code, "ZZZZZZ0");
        click(a, R.id.btn_sure);
        // An unknown code passes the local checks and is refused only after confirming, with the
        // server's reply as the toast.
        assertEquals("邀请码不存在", waitForToast(() -> answerDialog(true)));

        BindInviteCodeActivity bound = screen("13800130164", "ABCDEF");
        // A non-empty sjyqm fills the field, relabels the button and disables it, so no second
        // bind can start.
        assertEquals("ABCDEF", text(bound, R.id.ed_invite_code));
        assertEquals("已绑定", text(bound, R.id.btn_sure));
        assertFalse(bound.btnSure.isEnabled());
    }
}
