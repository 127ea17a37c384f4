package com.renrobex.yunmagpie.mine.activity;

import static com.renrobex.yunmagpie.TestSupport.*;
import static com.renrobex.yunmagpie.mine.MineKit.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.mine.MineKit;
import com.renrobex.yunmagpie.ui.activity.AccountsAndSecurityActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 78: unbind a WeChat login from 账号与安全 → 账号绑定管理. */
@RunWith(RobolectricTestRunner.class)
public class AccountsBindMangaeActivityTest {

    @After
    public void close() throws Exception {
        MineKit.closeAll();
    }

    @Test
    public void theBoundWechatIsListedAndUnbound() {
        login("13800130141");
        server().bindWechat("13800130141", "openid-0141", "微信0141");
        AccountsAndSecurityActivity security = open(AccountsAndSecurityActivity.class);
        click(security, R.id.line_jie_bang);
        AccountsBindMangaeActivity a = follow(security, AccountsBindMangaeActivity.class);
        waitUntil(() -> a.bindList.size() == 1);
        View first = row(a.recyclerView, 0);
        assertEquals("微信  ", ((TextView) first.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("微信0141", ((TextView) first.findViewById(R.id.tv_nickname)).getText().toString());

        assertEquals("已解绑", waitForToast(() -> first.findViewById(R.id.line_jie_bang).performClick()));
        Object uid = server().user("13800130141").get("uid");
        assertTrue(server().rows("oauth").stream().noneMatch(x -> x.get("uid").equals(uid)));
        waitUntil(() -> a.bindList.isEmpty());
    }
}
