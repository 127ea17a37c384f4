/*
 * Drives the single-variable template form under Robolectric. The form is reached from tab 1 of
 * template management, or from a list row's edit button for editing. Its signature is picked on
 * SignListActivity, which is started with the select_sign extra and closes once an approved
 * signature is tapped. The tests check the name and content counters, the long-SMS dialogs and the
 * billing count, and the template rows the test server stores. In the content count, the bracketed
 * signature and each {手机后四位} placeholder count toward the 70 or 350 limit.
 */
package com.renrobex.yunmagpie.ui.activity;

import static com.renrobex.yunmagpie.TestSupport.*;
import static com.renrobex.yunmagpie.ui.activity.T11Steps.*;
import static org.junit.Assert.*;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Row;

/** Create or edit a single-variable template, its signature picked on SignListActivity. */
@RunWith(RobolectricTestRunner.class)
public class CreateSingleTemplateActivity2Test {

    @After
    public void close() {
        TestSupport.closeAll();
    }

    /**
     * Fills a char array of n NULs and replaces each with one CJK character, so the string's
     * length is exactly n.
     */
    private static String chars(int n) {
        return new String(new char[n]).replace('\0', '字');
    }

    /** The create button of the ordinary-template tab (home tile 普通通知模板). */
    private static CreateSingleTemplateActivity2 fromManagement() {
        // Tab 1 holds the ordinary templates; its create button starts
        // CreateSingleTemplateActivity2.
        TemplateManagementActivity m = TemplateManagementActivityTest.screen(1, false);
        click(m, R.id.btn_create_template);
        return open(CreateSingleTemplateActivity2.class, nextStarted(m));
    }

    @Test
    public void createsWithAPickedSignatureAndThePhoneTail() {
        String mobile = "13800110201";
        String token = login(mobile);
        // This signature is never approved, so the pick list has two rows, and tapping this one,
        // row 1, is refused.
        post(token, "muban/addsign", "{\"name\":\"待审签名\"}");
        int signId = approvedSign(token, mobile, "云端书店");
        CreateSingleTemplateActivity2 c = fromManagement();

        click(c, R.id.tv_choose_sign);
        Intent pick = nextStarted(c);
        assertTrue(pick.getBooleanExtra("select_sign", false));
        SignListActivity signs = open(SignListActivity.class, pick);
        RecyclerView list = signs.findViewById(R.id.recyclerView);
        waitUntil(() -> signs.signList.size() == 2);
        // A refused tap only shows a toast and keeps the picker open; the approved row 0 closes it
        // and fills the form's signature field.
        assertEquals("审核未通过的签名不可使用", waitForToast(() -> tapRow(list, 1)));
        assertFalse(signs.isFinishing());
        tapRow(list, 0);
        assertTrue(signs.isFinishing());
        assertEquals("【云端书店】", text(c, R.id.tv_choose_sign).trim());

        type(c, R.id.ed_template_name, "取件通知");
        // Name counter: 4 characters of at most 10.
        assertEquals("4/10", text(c, R.id.tv_template_name_length));
        type(c, R.id.ed_content, "{手机后四位}{手机后四位}");
        // 【云端书店】 counts 6 and each placeholder 4, so 6 + 4 + 4 = 14.
        assertEquals("each placeholder counts 4", "14/ 70", text(c, R.id.tv_template_content_length));
        type(c, R.id.ed_content, "您的快递已到，尾号");
        // tv_is_use appends the placeholder to the end of what was typed.
        click(c, R.id.tv_is_use);
        assertEquals("您的快递已到，尾号{手机后四位}", text(c, R.id.ed_content));
        assertEquals("提交成功，请等待审核", waitForToast(() -> click(c, R.id.btn_submit)));
        assertTrue(c.isFinishing());
        Row t = row("templates", mobile, "name", "取件通知");
        assertEquals(1, t.i("type"));
        assertEquals(signId, t.i("sign_id"));
        assertEquals("您的快递已到，尾号{手机后四位}", t.s("content"));
        // A new template is stored with state 0; the edit test expects the same value after an
        // edit.
        assertEquals(0, t.i("state"));
    }

    @Test
    public void refusesEmptyFieldsAndKeepsTheLongSmsRules() {
        login("13800110203");
        CreateSingleTemplateActivity2 c = fromManagement();
        assertEquals("请输入模版名称", waitForToast(() -> click(c, R.id.btn_submit)));
        type(c, R.id.ed_template_name, "取件通知");
        assertEquals("青输入模版内容", waitForToast(() -> click(c, R.id.btn_submit)));
        // The default signature 【星河科技】 counts 6, so 64 characters fit one SMS.
        type(c, R.id.ed_content, chars(64));
        assertEquals("70/ 70", text(c, R.id.tv_template_content_length));
        // 65 + 6 = 71 raises the long-SMS dialog; declining cuts the content back to 64, so the
        // total stays at 70 and the switch stays off.
        type(c, R.id.ed_content, chars(65));
        assertEquals("打开长短信后，字数增加到350字。输入每70个字，增加一条短信收费。", dialogText());
        answerDialog(false);
        assertEquals(chars(64), text(c, R.id.ed_content));
        assertFalse(c.switchOpen.isChecked());

        // Accepting raises the limit to 350; the counter shows the content plus the signature, 132
        // + 6 = 138.
        type(c, R.id.ed_content, chars(132));
        answerDialog(true);
        assertTrue(c.switchOpen.isChecked());
        assertEquals("138/ 350", text(c, R.id.tv_template_content_length));
        assertEquals("计费/3条", text(c, R.id.tv_template_jf));
        click(c, R.id.switch_open);
        // Switching off while over 70 is refused with a dialog, and answering it leaves the switch
        // on.
        assertEquals("内容已超过70字,现在不能关闭,请修改后重试。", dialogText());
        answerDialog(true);
        assertTrue(c.switchOpen.isChecked());

        // The field keeps at most 350 characters however many are typed.
        type(c, R.id.ed_content, chars(400));
        assertEquals(350, text(c, R.id.ed_content).length());
        assertEquals("计费/6条", text(c, R.id.tv_template_jf));
        type(c, R.id.ed_content, "您好");
        // Billing follows the current length, so short content is billed as one message again.
        assertEquals("计费/1条", text(c, R.id.tv_template_jf));
    }

    @Test
    public void editsATemplateAfterTheReviewWarning() {
        String mobile = "13800110204";
        String token = login(mobile);
        int signId = approvedSign(token, mobile, "云端书店");
        post(token, "muban/add", "{\"type\":1,\"name\":\"旧模板\",\"content\":\"旧内容\",\"sign_id\":" + signId + "}");
        // The template is reviewed with true before the edit, so the state of 0 checked at the end
        // comes from the edit, not from creation.
        server().reviewTemplate(row("templates", mobile, "name", "旧模板").i("muban_id"), true, "");
        TemplateManagementActivity m = TemplateManagementActivityTest.screen(1, false);
        RecyclerView list = m.findViewById(R.id.recyclerView);
        waitUntil(() -> m.templates.size() == 1);
        tapChild(list, 0, R.id.tv_edit);
        CreateSingleTemplateActivity2 e = open(CreateSingleTemplateActivity2.class, nextStarted(m));
        assertEquals("旧内容", text(e, R.id.ed_content));

        type(e, R.id.ed_content, "新内容");
        click(e, R.id.btn_submit);
        assertEquals("点击确定后,该模版将重新审核", dialogText());
        assertEquals("修改成功，请等待重新审核", waitForToast(() -> answerDialog(true)));
        // The row is found by its new content, which shows that the edit updated the stored
        // template.
        assertEquals(0, row("templates", mobile, "content", "新内容").i("state"));
    }
}
