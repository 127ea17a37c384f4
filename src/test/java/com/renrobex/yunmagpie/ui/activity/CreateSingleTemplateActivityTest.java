/*
 * Checks the older single-variable template form, which the tests open directly by intent. It is
 * in create mode with no extras, or in edit mode with a TemplateListEntity.ListsBean under the
 * data extra. The chosen signature reaches the form as a ChooseSignEvent on the default EventBus,
 * so the sign list itself is never opened. The tests compare the form's fields, dialogs and toasts
 * with the rows the test server stored.
 */
package com.renrobex.yunmagpie.ui.activity;

import static com.renrobex.yunmagpie.TestSupport.answerDialog;
import static com.renrobex.yunmagpie.TestSupport.dialogText;
import static com.renrobex.yunmagpie.TestSupport.open;
import static com.renrobex.yunmagpie.TestSupport.row;
import static com.renrobex.yunmagpie.TestSupport.click;
import static com.renrobex.yunmagpie.TestSupport.login;
import static com.renrobex.yunmagpie.TestSupport.nextStarted;
import static com.renrobex.yunmagpie.TestSupport.post;
import static com.renrobex.yunmagpie.TestSupport.text;
import static com.renrobex.yunmagpie.TestSupport.type;
import static com.renrobex.yunmagpie.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.TestSupport;
import com.renrobex.yunmagpie.entity.ChooseSignEvent;
import com.renrobex.yunmagpie.entity.TemplateListEntity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** The first single-variable template form (nothing in the app starts it; CreateSingleTemplateActivity2 is the live one). */
@RunWith(RobolectricTestRunner.class)
public class CreateSingleTemplateActivityTest {

    @After
    public void close() throws Exception {
        TestSupport.closeAll();
    }

    /**
     * With null the intent carries no data extra and the form creates; with a bean it edits, with
     * its fields filled from that bean.
     */
    private static CreateSingleTemplateActivity form(TemplateListEntity.ListsBean edited) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateSingleTemplateActivity.class);
        if (edited != null) {
            intent.putExtra("data", edited);
        }
        return open(CreateSingleTemplateActivity.class, intent);
    }

    /** A sign of the user's own, added as the sign screen adds it; returns its id. */
    private static String addSign(String token, String mobile, String name) {
        // The sign is only added, not approved, and its id is read back as the string that
        // ChooseSignEvent takes.
        post(token, "muban/addsign", "{\"name\":\"" + name + "\"}");
        return row("signs", mobile, "name", name).s("sign_id");
    }

    @Test
    public void createsTemplateWithTheChosenSign() {
        String token = login("13800150101");
        CreateSingleTemplateActivity form = form(null);
        // Shows the default signature before any pick, with a space on each side.
        assertEquals(" 【星河科技】 ", text(form, R.id.tv_choose_sign));
        click(form, R.id.tv_choose_sign);
        // The sign list is started with select_sign true, but the test answers with the event
        // below instead of opening that list.
        assertTrue(nextStarted(form).getBooleanExtra("select_sign", false));
        String signId = addSign(token, "13800150101", "取件通知甲");
        // What the sign list posts when a sign is tapped.
        EventBus.getDefault().post(new ChooseSignEvent("取件通知甲", signId));
        assertEquals(" 【取件通知甲】 ", text(form, R.id.tv_choose_sign));
        type(form, R.id.ed_template_name, "单变量甲");
        type(form, R.id.ed_content, "您的快递已到{手机后四位}");
        // A bare number here: 您的快递已到 counts 6, the placeholder 4 and 【取件通知甲】 7, so 6 + 4 + 7 = 17.
        assertEquals("17", text(form, R.id.tv_template_content_length));
        assertEquals("提交成功，请等待审核", waitForToast(() -> click(form, R.id.btn_submit)));
        assertTrue(form.isFinishing());
        Map<String, Object> saved = row("templates", "13800150101", "name", "单变量甲");
        assertEquals("您的快递已到{手机后四位}", saved.get("content"));
        // String.valueOf lets the check pass whatever numeric type the row map holds.
        assertEquals("1", String.valueOf(saved.get("type")));
        assertEquals(signId, String.valueOf(saved.get("sign_id")));
    }

    @Test
    public void editingAsksFirstAndSendsTheTemplateId() {
        String token = login("13800150102");
        String signId = addSign(token, "13800150102", "取件通知乙");
        post(token, "muban/add", "{\"type\":1,\"name\":\"单变量乙\",\"content\":\"旧内容\",\"sign_id\":" + signId + "}");
        TemplateListEntity.ListsBean bean = new TemplateListEntity.ListsBean();
        // The bean carries the server's muban_id, so submitting updates this row instead of adding
        // a new one.
        bean.muban_id = row("templates", "13800150102", "name", "单变量乙").i("muban_id");
        bean.name = "单变量乙";
        bean.content = "旧内容";
        bean.sign_name = "取件通知乙";
        bean.sign_id = Integer.parseInt(signId);
        CreateSingleTemplateActivity form = form(bean);
        // The name from the bean is counted on load: 单变量乙 is 4 of 10.
        assertEquals("4/10", text(form, R.id.tv_template_name_length));
        type(form, R.id.ed_content, "新内容");
        click(form, R.id.btn_submit);
        assertEquals("点击确定后,该模版需要重新审核", dialogText());
        assertEquals("修改成功，请等待重新审核", waitForToast(() -> answerDialog(true)));
        // The same row, found by name, now holds the new content.
        assertEquals("新内容", row("templates", "13800150102", "name", "单变量乙").get("content"));
        assertTrue(form.isFinishing());
    }

    @Test
    public void refusesEmptyFieldsAndCutsALongTextWhenLongSmsIsDeclined() {
        login("13800150103");
        CreateSingleTemplateActivity form = form(null);
        assertEquals("请输入模版名称", waitForToast(() -> click(form, R.id.btn_submit)));
        type(form, R.id.ed_template_name, "单变量丙");
        assertEquals("请输入模版内容", waitForToast(() -> click(form, R.id.btn_submit)));
        // 80 characters go past the 64 that fit beside the sign, which raises the long-SMS dialog.
        type(form, R.id.ed_content, new String(new char[80]).replace('\0', '字'));
        answerDialog(false);
        // 70 characters with the 6 of the sign 【星河科技】
        assertEquals(64, text(form, R.id.ed_content).length());
        // This form's billing label puts the limit first: one message of 70.
        assertEquals("/70 计费1条", text(form, R.id.tv_template_jf));
    }
}
