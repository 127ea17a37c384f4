/*
 * Drives the signature list screen against the test server. Each test logs in its own mobile
 * number and seeds signatures or a company certification through posts and T11Steps. It then opens
 * the list with the extras the home tile uses and checks rows, dialogs, toasts and started
 * intents. The server's signs table is read back with row to confirm that deletes and edits
 * reached the data. Because each test uses a different mobile, each has its own account and rows.
 */
package com.renrobex.yunmagpie.ui.activity;

import static com.renrobex.yunmagpie.TestSupport.*;
import static com.renrobex.yunmagpie.ui.activity.T11Steps.*;
import static org.junit.Assert.*;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.TestSupport;
import com.renrobex.yunmagpie.mine.activity.CorporateCertificationActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The signature list (home tile 个性签名) and creating / editing a signature. */
@RunWith(RobolectricTestRunner.class)
public class SignListActivityTest {

    @After
    public void close() {
        TestSupport.closeAll();
    }

    /** As the home tile 个性签名 starts it. */
    private static SignListActivity screen(String mobile) {
        // login runs before the intent is built, so the activity starts as that user; select_sign
        // is false, as the home tile sends it. The wait on authState ensures the account's
        // certification state has loaded, because the create button's behaviour depends on it.
        login(mobile);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignListActivity.class).putExtra("select_sign", false);
        SignListActivity a = open(SignListActivity.class, intent);
        waitUntil(() -> a.authState != null);
        return a;
    }

    @Test
    public void listsEditsAndDeletesSignatures() {
        String mobile = "13800110101";
        String token = login(mobile);
        // This signature is added but never reviewed, so it stays pending; the second one is
        // approved through approvedSign.
        post(token, "muban/addsign", "{\"name\":\"星河科技\"}");
        approvedSign(token, mobile, "云端书店");
        SignListActivity a = screen(mobile);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // The approved 云端书店 is expected at row 0 and the pending 星河科技 at row 1, even though 星河科技
        // was created first.
        waitUntil(() -> a.signList.size() == 2);
        assertEquals("审核通过", rowText(list, 0, R.id.tv_state));
        assertEquals("待审核", rowText(list, 1, R.id.tv_state));

        // Row 1 is the pending 星河科技; its edit icon starts CreateSignActivity with the current name
        // in sign_name.
        tapChild(list, 1, R.id.iv_edit);
        Intent edit = nextStarted(a);
        assertEquals(CreateSignActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("星河科技", edit.getStringExtra("sign_name"));

        // Deleting asks for confirmation first. Answering yes shows the toast, shrinks the list to
        // one row and removes the server row.
        tapChild(list, 1, R.id.iv_del);
        assertEquals("确认删除此签名？", dialogText());
        assertEquals("删除成功", waitForToast(() -> answerDialog(true)));
        waitUntil(() -> a.signList.size() == 1);
        assertNull(row("signs", mobile, "name", "星河科技"));
    }

    @Test
    public void createWithoutCompanyCertificationOffersIt() {
        SignListActivity a = screen("13800110102");
        // The button with id btn_login is the create action on this screen. Without a company
        // certification it shows this dialog, and confirming leads to
        // CorporateCertificationActivity.
        click(a, R.id.btn_login);
        assertEquals("请优先进行企业认证，审核通过即可创建。", dialogText());
        answerDialog(true);
        assertEquals(CorporateCertificationActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void certifiedCompanyCreatesThenEditsASignature() {
        String mobile = "13800110103";
        companyCertified(login(mobile), mobile);
        SignListActivity list = screen(mobile);
        click(list, R.id.btn_login);
        Intent create = nextStarted(list);
        assertEquals(CreateSignActivity.class.getName(), create.getComponent().getClassName());

        CreateSignActivity c = open(CreateSignActivity.class, create);
        // Submitting with the field still empty is refused with a toast.
        assertEquals("请输入要设置的签名", waitForToast(() -> click(c, R.id.btn_submit)));
        type(c, R.id.ed_sign, "星河科技");
        assertEquals("提交成功，请等待审核", waitForToast(() -> click(c, R.id.btn_submit)));
        assertTrue(c.isFinishing());
        // The new row's sign_id is read back so the edit intent can address it; it is passed as a
        // string extra.
        int id = row("signs", mobile, "name", "星河科技").i("sign_id");

        Intent edit = new Intent(RuntimeEnvironment.getApplication(), CreateSignActivity.class)
                .putExtra("sign_name", "星河科技").putExtra("sign_id", "" + id);
        CreateSignActivity e = open(CreateSignActivity.class, edit);
        // Given sign_id and sign_name extras, the screen opens for editing, which the button text
        // 确定修改 shows.
        assertEquals("确定修改", text(e, R.id.btn_submit));
        type(e, R.id.ed_sign, "星河书店");
        click(e, R.id.btn_submit);
        // Editing warns that the signature must be reviewed again; only after confirming does the
        // new name reach the server row.
        assertEquals("修改后此签名需要重新审核哦！", dialogText());
        assertEquals("修改成功，请等待重新审核", waitForToast(() -> answerDialog(true)));
        assertEquals("星河书店", row("signs", mobile, "sign_id", id).s("name"));
    }
}
