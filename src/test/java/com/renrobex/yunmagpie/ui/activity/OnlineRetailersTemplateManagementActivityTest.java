/*
 * Tests the e-commerce template list and the E_commerceExpressActivity editor. Creating a template
 * goes through the validation toasts and the variable chips, and an existing template is then
 * picked, edited and deleted. Each test logs in with its own number and checks both the screen and
 * the server's templates rows through row(). screen(select) opens the list with select_template,
 * true when picking and false when managing.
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
import org.robolectric.RuntimeEnvironment;

import standin.Row;

/** E-commerce templates (home tile 电商快递模板) and E_commerceExpressActivity's variable chips. */
@RunWith(RobolectricTestRunner.class)
public class OnlineRetailersTemplateManagementActivityTest {

    @After
    public void close() {
        TestSupport.closeAll();
    }

    private static OnlineRetailersTemplateManagementActivity screen(boolean select) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnlineRetailersTemplateManagementActivity.class)
                .putExtra("select_template", select);
        return open(OnlineRetailersTemplateManagementActivity.class, intent);
    }

    @Test
    public void createsWithTheVariableChips() {
        String mobile = "13800110601";
        login(mobile);
        OnlineRetailersTemplateManagementActivity m = screen(false);
        click(m, R.id.btn_create_template);
        E_commerceExpressActivity c = open(E_commerceExpressActivity.class, nextStarted(m));
        RecyclerView chips = c.findViewById(R.id.recyclerView);
        // Submitting checks the name first and the content second.
        assertEquals("请输入模版名称", waitForToast(() -> click(c, R.id.btn_submit)));
        type(c, R.id.ed_template_name, "到件通知");
        assertEquals("请输入模版内容", waitForToast(() -> click(c, R.id.btn_submit)));

        type(c, R.id.ed_content, "您的包裹");
        // Each chip tap appends its text to the end of the content: chip 0 adds 取货码{货号} and chip 1
        // adds 单号{运单号}.
        tapRow(chips, 0);
        tapRow(chips, 1);
        assertEquals("您的包裹取货码{货号}单号{运单号}", text(c, R.id.ed_content));
        // 【示例店】 5 + 4 + the two variables counted as 29.
        assertEquals("38/ 70", text(c, R.id.tv_template_content_length));
        // A second tap on chip 0 removes its text from the content and unselects the chip.
        tapRow(chips, 0);
        assertEquals("您的包裹单号{运单号}", text(c, R.id.ed_content));
        assertFalse(c.templateTypeAdapter.getData().get(0).isSelect());

        assertEquals("提交成功，请等待审核", waitForToast(() -> click(c, R.id.btn_submit)));
        Row t = row("templates", mobile, "name", "到件通知");
        // The submitted template is stored with type 4 and the content left after the chip was
        // removed.
        assertEquals(4, t.i("type"));
        assertEquals("您的包裹单号{运单号}", t.s("content"));
    }

    @Test
    public void picksOnlyApprovedTemplatesEditsAndDeletes() {
        String mobile = "13800110602";
        String token = login(mobile);
        int sign = approvedSign(token, mobile, "云端书店");
        // The template is posted with an approved sign but has not been reviewed itself.
        post(token, "muban/add", "{\"type\":4,\"name\":\"到件\",\"content\":\"请凭取货码{货号}取件\",\"sign_id\":" + sign + "}");
        OnlineRetailersTemplateManagementActivity m = screen(true);
        RecyclerView list = m.findViewById(R.id.recyclerView);
        waitUntil(() -> m.templates.size() == 1);
        // In select mode an unapproved template only toasts, and the picker stays open.
        assertEquals("未通过的模板暂不可用", waitForToast(() -> tapRow(list, 0)));
        assertFalse(m.isFinishing());

        tapChild(list, 0, R.id.tv_edit);
        E_commerceExpressActivity e = open(E_commerceExpressActivity.class, nextStarted(m));
        // The editor marks chip 0 as selected because the content already holds {货号}, while chip 1
        // is not.
        assertTrue(e.templateTypeAdapter.getData().get(0).isSelect());
        assertFalse(e.templateTypeAdapter.getData().get(1).isSelect());
        type(e, R.id.ed_content, "请凭取货码{货号}取件，谢谢");
        click(e, R.id.btn_submit);
        // Saving an edit asks for confirmation that the template goes back to review, then stores
        // the new content.
        assertEquals("点击确定后,该模版将重新审核？", dialogText());
        assertEquals("修改成功，请等待重新审核", waitForToast(() -> answerDialog(true)));
        assertEquals("请凭取货码{货号}取件，谢谢", row("templates", mobile, "name", "到件").s("content"));

        // Once the template is approved, a fresh picker finishes when its row is tapped.
        server().reviewTemplate(row("templates", mobile, "name", "到件").i("muban_id"), true, "");
        OnlineRetailersTemplateManagementActivity picker = screen(true);
        RecyclerView list2 = picker.findViewById(R.id.recyclerView);
        waitUntil(() -> picker.templates.size() == 1);
        tapRow(list2, 0);
        assertTrue(picker.isFinishing());

        OnlineRetailersTemplateManagementActivity manage = screen(false);
        RecyclerView list3 = manage.findViewById(R.id.recyclerView);
        waitUntil(() -> manage.templates.size() == 1);
        tapChild(list3, 0, R.id.tv_del);
        // Deleting from the managing list removes the server's row.
        assertEquals("删除成功", waitForToast(() -> answerDialog(true)));
        assertNull(row("templates", mobile, "name", "到件"));
    }
}
