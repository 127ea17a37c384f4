/*
 * Checks sub-accounts of a main account. They are created with a mobile, the SMS code the server
 * last sent to it and at least one rule. Rules ticked on the create screen are stored as a comma
 * list of their positions and "all" as "*", and the new user's parent is the main account. The
 * create screen refuses a missing mobile, code and rules in that order, even when its rules failed
 * to load. The list deletes a sub-account after a warning and needs a full mobile to search.
 */
package com.renrobex.yunmagpie.mine.activity;

import static com.renrobex.yunmagpie.TestSupport.*;
import static org.junit.Assert.*;

import com.renrobex.yunmagpie.HomeKit;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.mine.MineKit;

import org.junit.Test;

/** Sub-accounts, created with the SMS code and rules, edited and deleted from the list. */
public class SharedAccountActivityTest extends MineKit {

    /**
     * Builds the setup through the API: a code is sent to the sub's mobile and the sub is added
     * with rules "1". The list is then opened and awaited until it holds that one entry.
     */
    private static SharedAccountActivity listWithSub(String main, String sub) throws Exception {
        String token = login(main);
        post(token, "common/sendyzm", "{\"mobile\":\"" + sub + "\"}");
        post(token, "accounts/add", "{\"mobile\":\"" + sub + "\",\"yzm\":\"" + server().lastCode(sub) + "\",\"rules\":\"1\"}");
        SharedAccountActivity a = open(SharedAccountActivity.class);
        waitUntil(() -> a.accounts.size() == 1);
        return a;
    }

    @Test
    public void aSubAccountIsCreatedWithTheCodeAndTwoRules() {
        login("13800130171");
        SharedAccountActivity list = open(SharedAccountActivity.class);
        click(list, R.id.btn_create_account);
        CreateAccountActivity a = follow(list, CreateAccountActivity.class);
        // ruleAdapter is set once the rules load, so rows can only be ticked after it appears.
        waitUntil(() -> a.ruleAdapter != null);
        assertEquals("注册手机号：13800130171", text(a, R.id.tv_part_phone));
        type(a, R.id.ed_sun_account, "13800130172");
        assertEquals("验证码已发送", waitForToast(() -> click(a, R.id.tv_get_code)));
        type(a, R.id.ed_code, server().lastCode("13800130172"));
        // Ticking rows 0 and 2 must store "1,3", so row positions map to rules counted from one.
        row(a.recyclerView, 0).findViewById(R.id.checkbox).performClick();
        row(a.recyclerView, 2).findViewById(R.id.checkbox).performClick();

        assertEquals("添加成功", waitForToast(() -> click(a, R.id.btn_sure)));
        assertTrue(a.isFinishing());
        assertEquals("1,3", server().user("13800130172").get("rules"));
        assertEquals(server().user("13800130171").get("uid"), server().user("13800130172").get("parent"));
        SharedAccountActivity back = open(SharedAccountActivity.class);
        waitUntil(() -> back.accounts.size() == 1);
        assertEquals("子账号：13800130172", rowText(back.recyclerView, 0, R.id.tv_sun_account));
    }

    @Test
    public void createNeedsMobileCodeAndRules() {
        login("13800130173");
        CreateAccountActivity a = open(CreateAccountActivity.class);
        waitUntil(() -> a.ruleAdapter != null);
        assertEquals("请输入子账号", waitForToast(() -> click(a, R.id.btn_sure)));
        type(a, R.id.ed_sun_account, "13800130174");
        assertEquals("请输入验证码", waitForToast(() -> click(a, R.id.btn_sure)));
        type(a, R.id.ed_code, "123456");
        assertEquals("请选择子账号所拥有权限", waitForToast(() -> click(a, R.id.btn_sure)));
        // Every refusal happens on the client, so no sub user is created on the server.
        assertNull(server().user("13800130174"));
    }

    @Test
    public void submittingWhenTheRulesFailedToLoadAsksForTheMobile() throws Exception {
        login("13800130179");
        // With the server stopped the rules never load and ruleAdapter stays null, yet the mobile
        // check still fires first; finally closes everything so the stopped server does not affect
        // later tests.
        HomeKit.ownServer().stop();
        try {
            CreateAccountActivity a = open(CreateAccountActivity.class);
            assertEquals("请输入子账号", waitForToast(() -> click(a, R.id.btn_sure)));
            assertNull(a.ruleAdapter);
        } finally {
            HomeKit.closeAll();
        }
    }

    @Test
    public void aSubAccountsRulesAreChangedToAll() throws Exception {
        SharedAccountActivity list = listWithSub("13800130175", "13800130176");
        row(list.recyclerView, 0).findViewById(R.id.tv_update).performClick();
        CreateAccountActivity a = follow(list, CreateAccountActivity.class);
        waitUntil(() -> a.ruleAdapter != null);
        assertEquals("13800130176", text(a, R.id.ed_sun_account));
        // The sub was created with rules "1", so the edit screen preselects the first rule.
        assertTrue(a.ruleAdapter.getData().get(0).isSelect());
        // box_qx_one selects every rule, which the server stores as "*".
        click(a, R.id.box_qx_one);
        assertEquals("修改成功", waitForToast(() -> click(a, R.id.btn_sure)));
        assertEquals("*", server().user("13800130176").get("rules"));
    }

    @Test
    public void aSubAccountIsDeletedAfterTheWarningAndTheSearchWantsAMobile() throws Exception {
        SharedAccountActivity a = listWithSub("13800130177", "13800130178");
        // A four-digit prefix is not a valid mobile, so the search is refused before any request.
        type(a, R.id.ed_sun_account, "1380");
        assertEquals("请输入有效的手机号！", waitForToast(() -> click(a, R.id.btn_search)));
        row(a.recyclerView, 0).findViewById(R.id.tv_del).performClick();
        assertEquals("删除成功", waitForToast(() -> answerDialog(true)));
        assertNull(server().user("13800130178"));
        waitUntil(() -> a.accounts.isEmpty());
    }
}
