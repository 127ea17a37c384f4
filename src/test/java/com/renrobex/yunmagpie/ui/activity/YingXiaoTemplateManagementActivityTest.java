/*
 * Walks the marketing template screen through its certification gate and through a full create,
 * pick and edit cycle. screen(select) sets the select_template flag: false for the management view
 * and true for the picker. Rows that the server kept are then read back with row(...). Without
 * certification, the create button raises a dialog leading to ChooseCerticationActivity. Once
 * certified, a new template is stored with type 3 and 退订回T appended, and it can't be picked while
 * unapproved. Editing it needs a signature and a confirmation before review restarts.
 */
package com.renrobex.yunmagpie.ui.activity;

import static com.renrobex.yunmagpie.TestSupport.*;
import static com.renrobex.yunmagpie.ui.activity.T11Steps.*;
import static org.junit.Assert.*;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.TestSupport;
import com.renrobex.yunmagpie.mine.activity.ChooseCerticationActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Row;

/** Marketing templates (home tile 营销推广模板), the certification gate and the unsubscribe suffix. */
@RunWith(RobolectricTestRunner.class)
public class YingXiaoTemplateManagementActivityTest {

    @After
    public void close() {
        TestSupport.closeAll();
    }

    /**
     * With select true, tapping a row tries to choose that template. With false, the screen is the
     * plain management view that the home tile opens.
     */
    private static YingXiaoTemplateManagementActivity screen(boolean select) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YingXiaoTemplateManagementActivity.class)
                .putExtra("select_template", select);
        return open(YingXiaoTemplateManagementActivity.class, intent);
    }

    @Test
    public void createWithoutCertificationOffersIt() {
        login("13800110501");
        YingXiaoTemplateManagementActivity m = screen(false);
        click(m, R.id.btn_create_template);
        // The dialog appears only after a server reply, so its text is polled for rather than read
        // at once.
        waitUntil(() -> dialogText() != null);
        assertEquals("请先完成实名认证", dialogText());
        answerDialog(true);
        assertEquals(ChooseCerticationActivity.class.getName(), nextStarted(m).getComponent().getClassName());
    }

    @Test
    public void certifiedUserCreatesEditsAndCannotPickItUnapproved() {
        String mobile = "13800110502";
        String token = login(mobile);
        // Certification and an approved signature are both set up before the screen opens. The
        // create button therefore skips the gate, and the signature can be picked later.
        companyCertified(token, mobile);
        approvedSign(token, mobile, "云端书店");
        YingXiaoTemplateManagementActivity m = screen(false);
        click(m, R.id.btn_create_template);
        CreateYingXiaoTemplateActivity c = open(CreateYingXiaoTemplateActivity.class, waitStarted(m));
        type(c, R.id.ed_template_name, "新品上市");
        type(c, R.id.ed_content, "{手机后四位}{手机后四位}");
        // The two placeholders count 4 each, which makes 8. The counter shows 13, so the remaining
        // 5 are added by the screen beyond the typed text.
        assertEquals("each placeholder counts 4", "13", text(c, R.id.tv_template_content_length));
        type(c, R.id.ed_content, "全场八折");
        assertEquals("提交成功，请等待审核", waitForToast(() -> click(c, R.id.btn_submit)));
        Row t = row("templates", mobile, "name", "新品上市");
        assertEquals(3, t.i("type"));
        // 退订回T was never typed, so the suffix is added on submit.
        assertEquals("全场八折退订回T", t.s("content"));

        YingXiaoTemplateManagementActivity picker = screen(true);
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        waitUntil(() -> picker.templateList.size() == 1);
        // In picker mode an unapproved template only toasts, and the picker stays open instead of
        // returning a choice.
        assertEquals("未通过的模版暂不可使用", waitForToast(() -> tapRow(list, 0)));
        assertFalse(picker.isFinishing());

        tapChild(list, 0, R.id.tv_edit);
        // The editor receives the stored text without the appended suffix.
        CreateYingXiaoTemplateActivity e = open(CreateYingXiaoTemplateActivity.class, nextStarted(picker));
        assertEquals("全场八折", text(e, R.id.ed_content));
        type(e, R.id.ed_content, "全场七折");
        // Made under the default label, the template has no signature to keep.
        assertEquals("请选择签名", waitForToast(() -> click(e, R.id.btn_submit)));
        // The signature chosen in SignListActivity fills the still-open editor. The second submit
        // then asks for confirmation, because a change restarts review.
        click(e, R.id.tv_choose_sign);
        SignListActivity signs = open(SignListActivity.class, nextStarted(e));
        waitUntil(() -> signs.signList.size() == 1);
        tapRow(signs.findViewById(R.id.recyclerView), 0);
        click(e, R.id.btn_submit);
        assertEquals("点击确定后,该模版需要重新审核", dialogText());
        assertEquals("修改成功，请等待重新审核", waitForToast(() -> answerDialog(true)));
        assertTrue(e.isFinishing());
        Row edited = row("templates", mobile, "name", "新品上市");
        assertEquals("全场七折退订回T", edited.s("content"));
        // The edited template now points at the approved signature's id.
        assertEquals(row("signs", mobile, "name", "云端书店").i("sign_id"), edited.i("sign_id"));
    }
}
