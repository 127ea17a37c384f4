/*
 * Drives the multi-variable template forms under Robolectric against the test server. Each test
 * logs in with its own mobile and reaches the form from the create button on tab 2 of template
 * management, or from a list row's edit button. It then types and taps as a user would and checks
 * the content text, the chip ticks, the length counter, dialogs, toasts and the stored template
 * row. The chip list and the code popup both append a code to the content, and take it out again
 * when it is unticked; typing a code into the content ticks its chip.
 */
package com.renrobex.yunmagpie.ui.activity;

import static com.renrobex.yunmagpie.TestSupport.*;
import static com.renrobex.yunmagpie.ui.activity.T11Steps.*;
import static org.junit.Assert.*;


import androidx.recyclerview.widget.RecyclerView;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Row;

/** Multi-variable templates, created (CreateMoreTemplateActivity) and edited (EditMoreTemplateActivity). */
@RunWith(RobolectricTestRunner.class)
public class CreateMoreTemplateActivityTest {

    @After
    public void close() {
        TestSupport.closeAll();
    }

    @Test
    public void createsWithVariableChipsAndTheCodePopup() {
        String mobile = "13800110401";
        // A mobile used by no other test keeps this user's rows apart, which the row lookup by
        // mobile and name at the end relies on.
        login(mobile);
        // Tab 2 of the management screen; its create button starts CreateMoreTemplateActivity, as
        // the next started intent shows.
        TemplateManagementActivity m = TemplateManagementActivityTest.screen(2, false);
        click(m, R.id.btn_create_template);
        CreateMoreTemplateActivity c = open(CreateMoreTemplateActivity.class, nextStarted(m));
        RecyclerView chips = c.findViewById(R.id.recyclerView);

        type(c, R.id.ed_template_name, "到货提醒");
        type(c, R.id.ed_content, "您好");
        // Chip 0 is {A}: tapping it appends {A} to what was typed and ticks that chip.
        tapRow(chips, 0);
        assertEquals("您好{A}", text(c, R.id.ed_content));
        assertTrue(c.codeAdapter.getData().get(0).isCheck());
        // 【蓝鲸信】 5 + 您好 2 + {A} counted as 8.
        assertEquals("15/ 70", text(c, R.id.tv_template_content_length));
        type(c, R.id.ed_content, "您好{A}{A}");
        // Two codes give 5 + 2 + 8 + 8 = 23, so the counter adds 8 for each occurrence, not once
        // for each distinct code.
        assertEquals("each {A} counted as 8", "23/ 70", text(c, R.id.tv_template_content_length));
        type(c, R.id.ed_content, "您好{A}");

        click(c, R.id.tv_choose_code);
        RecyclerView popup = c.codePopup.getContentView().findViewById(R.id.recyclerView);
        // Popup row 1 is {C}; it is appended after {A}, and picking it closes the popup.
        tapRow(popup, 1);
        assertEquals("您好{A}{C}", text(c, R.id.ed_content));
        assertFalse(c.codePopup.isShowing());
        // Unticking chip 0 removes {A} from inside the content and leaves {C} where it was.
        tapRow(chips, 0);
        assertEquals("您好{C}", text(c, R.id.ed_content));
        assertFalse(c.codeAdapter.getData().get(0).isCheck());
        // With {C} as the whole content its popup row counts as ticked, so the next tap unticks it
        // and empties the field.
        c.edContent.setText("{C}");
        click(c, R.id.tv_choose_code);
        tapRow(popup, 1);
        assertEquals("unticking the only code in the popup takes it out", "", text(c, R.id.ed_content));
        c.edContent.setText("您好{C}");
        c.edContent.setText("{A}");
        // The tick follows the text: setting the content to {A} alone ticks chip 0 with no tap.
        assertTrue("a typed code is ticked", c.codeAdapter.getData().get(0).isCheck());
        tapRow(chips, 0);
        assertEquals("unticking the only code takes it out", "", text(c, R.id.ed_content));
        type(c, R.id.ed_content, "您好{C}");

        assertEquals("提交成功，请等待审核", waitForToast(() -> click(c, R.id.btn_submit)));
        Row t = row("templates", mobile, "name", "到货提醒");
        // Type 2 is stored for templates made on this form, the same number as the tab it was
        // started from.
        assertEquals(2, t.i("type"));
        assertEquals("您好{C}", t.s("content"));
    }

    @Test
    public void refusesEmptyFieldsAndTurnsLongSmsOn() {
        login("13800110402");
        TemplateManagementActivity m = TemplateManagementActivityTest.screen(2, false);
        click(m, R.id.btn_create_template);
        CreateMoreTemplateActivity c = open(CreateMoreTemplateActivity.class, nextStarted(m));
        // Validation checks the name first, so with both fields empty only the name message shows.
        assertEquals("请输入模版名称", waitForToast(() -> click(c, R.id.btn_submit)));
        type(c, R.id.ed_template_name, "到货提醒");
        assertEquals("请输入模版内容", waitForToast(() -> click(c, R.id.btn_submit)));

        // 66 characters plus the 5 of the default signature make 71, past the 70 of one SMS, so
        // the long-SMS dialog appears.
        type(c, R.id.ed_content, new String(new char[66]).replace('\0', '字'));
        assertEquals("打开长短信后，字数增加到350字。输入每70个字，增加一条短信收费。", dialogText());
        answerDialog(true);
        assertTrue(c.switchOpen.isChecked());
        // Answering yes turns the switch on, and the 71 characters are billed as 2 messages.
        assertEquals("计费/2条", text(c, R.id.tv_jifei));
        // Switching off while the content is over 70 is refused with a dialog, and the switch
        // stays on after it is answered.
        click(c, R.id.switch_open);
        assertEquals("当前短信内容超过70字无法关闭长短信\n请修改短信内容。", dialogText());
        answerDialog(true);
        assertTrue(c.switchOpen.isChecked());
    }

    @Test
    public void editsFromTheListAfterTheReviewWarning() {
        String mobile = "13800110403";
        String token = login(mobile);
        int sign = approvedSign(token, mobile, "云端书店");
        // Posted straight to the API with type 2, so the template appears in the tab 2 list
        // without going through the form.
        post(token, "muban/add", "{\"type\":2,\"name\":\"旧模板\",\"content\":\"尊敬的{A}\",\"sign_id\":" + sign + "}");
        TemplateManagementActivity m = TemplateManagementActivityTest.screen(2, false);
        RecyclerView list = m.findViewById(R.id.recyclerView);
        // The list fills after the screen opens, so wait for its one row before tapping that row's
        // edit button.
        waitUntil(() -> m.templates.size() == 1);
        tapChild(list, 0, R.id.tv_edit);
        EditMoreTemplateActivity e = open(EditMoreTemplateActivity.class, nextStarted(m));
        // The loaded content already holds {A}, so chip 0 starts ticked.
        assertTrue(e.codeAdapter.getData().get(0).isCheck());
        // 云端书店 4 + 尊敬的 3 + {A} counted as 8.
        assertEquals("15 / 70", text(e, R.id.tv_template_content_length));
        e.edContent.setText("尊敬的{A}{A}");
        assertEquals("each {A} counted as 8", "23/ 70", text(e, R.id.tv_template_content_length));
        e.edContent.setText("尊敬的{A}");

        // Chip row 2 is {D}, appended after {A}.
        tapRow(e.findViewById(R.id.recyclerView), 2);
        assertEquals("尊敬的{A}{D}", text(e, R.id.ed_content));
        // An edit asks first, because the saved template goes back to review; the success toast
        // only comes after yes is answered.
        click(e, R.id.btn_submit);
        assertEquals("点击确定后,该模版将重新审核", dialogText());
        assertEquals("修改成功，请等待重新审核", waitForToast(() -> answerDialog(true)));
        assertEquals("尊敬的{A}{D}", row("templates", mobile, "name", "旧模板").s("content"));
        // The form is still usable after submit, and the untick checks run on it for both the chip
        // list and the popup.
        e.edContent.setText("{D}");
        tapRow(e.findViewById(R.id.recyclerView), 2);
        assertEquals("unticking the only code takes it out", "", text(e, R.id.ed_content));
        e.edContent.setText("{D}");
        click(e, R.id.tv_choose_code);
        tapRow(e.codePopup.getContentView().findViewById(R.id.recyclerView), 2);
        assertEquals("unticking the only code in the popup takes it out", "", text(e, R.id.ed_content));
    }
}
