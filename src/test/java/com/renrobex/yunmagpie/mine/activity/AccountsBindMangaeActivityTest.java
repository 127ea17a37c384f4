/*
 * Logs a user in and has the server record a WeChat binding for them. It then walks from the
 * account-and-security screen to the bind-management list and checks the single row's type and
 * nickname. Finally it unbinds that row and confirms that the server's oauth table holds no row
 * for the uid and that the list empties.
 */
package com.renrobex.yunmagpie.mine.activity;

import static com.renrobex.yunmagpie.TestSupport.*;
import static org.junit.Assert.*;

import android.view.View;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.mine.MineKit;
import com.renrobex.yunmagpie.ui.activity.AccountsAndSecurityActivity;

import org.junit.Test;

/** Unbind a WeChat login from 账号与安全 → 账号绑定管理. */
public class AccountsBindMangaeActivityTest extends MineKit {

    @Test
    public void theBoundWechatIsListedAndUnbound() {
        login("13800130141");
        server().bindWechat("13800130141", "openid-0141", "微信0141");
        AccountsAndSecurityActivity security = open(AccountsAndSecurityActivity.class);
        click(security, R.id.line_jie_bang);
        AccountsBindMangaeActivity a = follow(security, AccountsBindMangaeActivity.class);
        waitUntil(() -> a.bindList.size() == 1);
        View first = row(a.recyclerView, 0);
        // The type label is shown with two trailing spaces, so the comparison keeps them.
        assertEquals("微信  ", text(first, R.id.tv_type));
        assertEquals("微信0141", text(first, R.id.tv_nickname));

        assertEquals("已解绑", waitForToast(() -> first.findViewById(R.id.line_jie_bang).performClick()));
        Object uid = server().user("13800130141").get("uid");
        assertTrue(server().rows("oauth").stream().noneMatch(x -> x.get("uid").equals(uid)));
        waitUntil(() -> a.bindList.isEmpty());
    }
}
