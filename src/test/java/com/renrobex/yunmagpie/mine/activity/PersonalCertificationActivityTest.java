/*
 * Checks the earlier personal certification form, which takes a name, a phone and front and back
 * ID pictures. Each picture is picked and uploaded into its own URL field, and submit sends all of
 * them and closes the form. The stored grauth row must hold the name and both addresses. Reopening
 * the form shows the in-review label, a disabled button and the saved name. Empty fields are
 * refused in order: name, then phone, then front picture.
 */
package com.renrobex.yunmagpie.mine.activity;

import static com.renrobex.yunmagpie.TestSupport.click;
import static com.renrobex.yunmagpie.TestSupport.login;
import static com.renrobex.yunmagpie.TestSupport.open;
import static com.renrobex.yunmagpie.TestSupport.server;
import static com.renrobex.yunmagpie.TestSupport.text;
import static com.renrobex.yunmagpie.TestSupport.type;
import static com.renrobex.yunmagpie.TestSupport.waitForToast;
import static com.renrobex.yunmagpie.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.mine.MineKit;

import org.junit.Test;

import java.util.Map;

/** The first personal certification form (nothing in the app starts it; PersonalCertificationActivity2 is the live one). */
public class PersonalCertificationActivityTest extends MineKit {

    /**
     * Finds the user's grauth row by comparing uids as strings, so an Integer uid and a String uid
     * still match; returns null when the user has no row.
     */
    private static Map<String, Object> personalAuth(String mobile) {
        Object uid = server().user(mobile).get("uid");
        for (Map<String, Object> m : server().rows("grauth")) {
            if (String.valueOf(uid).equals(String.valueOf(m.get("uid")))) {
                return m;
            }
        }
        return null;
    }

    @Test
    public void submitsNamePhoneAndBothUploadedSides() throws Exception {
        String mobile = "13800150201";
        login(mobile);
        PersonalCertificationActivity form = open(PersonalCertificationActivity.class);
        click(form, R.id.line_id_number);
        pick(form, picture("front0201"));
        // Waits for the upload to fill idFrontUrl before the back picture is chosen.
        waitUntil(() -> !form.idFrontUrl.isEmpty());
        click(form, R.id.line_id_back);
        pick(form, picture("back0201"));
        waitUntil(() -> !form.idBackUrl.isEmpty());
        // Distinct addresses show that each side was uploaded as its own file.
        assertFalse(form.idFrontUrl.equals(form.idBackUrl));
        type(form, R.id.ed_real_name, "张三");
        type(form, R.id.ed_phone, mobile);
        assertEquals("提交成功，请等待审核", waitForToast(() -> click(form, R.id.btn_sure)));
        assertTrue(form.isFinishing());
        Map<String, Object> auth = personalAuth(mobile);
        assertEquals("张三", auth.get("name"));
        assertEquals(form.idFrontUrl, auth.get("zm_idcard"));
        assertEquals(form.idBackUrl, auth.get("fm_idcard"));

        PersonalCertificationActivity again = open(PersonalCertificationActivity.class);
        // The label changes only after the reopened form loads the stored record, so the test
        // waits for it.
        waitUntil(() -> "审核中".equals(text(again, R.id.btn_sure)));
        assertFalse(again.btnSure.isEnabled());
        assertEquals("张三", text(again, R.id.ed_real_name));
    }

    @Test
    public void refusesAMissingFieldOrPicture() {
        login("13800150202");
        PersonalCertificationActivity form = open(PersonalCertificationActivity.class);
        assertEquals("请输入真实姓名", waitForToast(() -> click(form, R.id.btn_sure)));
        type(form, R.id.ed_real_name, "李四");
        assertEquals("请输入手机号", waitForToast(() -> click(form, R.id.btn_sure)));
        type(form, R.id.ed_phone, "13800150202");
        assertEquals("请选择身份正面照", waitForToast(() -> click(form, R.id.btn_sure)));
        // None of the refusals closes the form.
        assertFalse(form.isFinishing());
    }
}
