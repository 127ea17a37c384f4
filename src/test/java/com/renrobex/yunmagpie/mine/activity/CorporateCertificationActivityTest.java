/*
 * Opens CorporateCertificationActivity from the choice screen's enterprise row and fills its six
 * fields from FIELDS and VALUES. One test adds a licence photo through the picker, submits through
 * the confirmation dialog and checks the server's qyauth row. The other test clicks submit before
 * each field is filled, to follow the order of the checks.
 */
package com.renrobex.yunmagpie.mine.activity;

import static com.renrobex.yunmagpie.TestSupport.*;
import static org.junit.Assert.*;

import android.view.View;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.mine.MineKit;

import org.junit.Test;

import java.util.Map;

/** Enterprise certification with the licence photo; the form's checks come in order. */
public class CorporateCertificationActivityTest extends MineKit {
    /**
     * FIELDS, VALUES and the toast array in the required-fields test are matched by index, so a
     * new field needs an entry in each of them.
     */
    private static final int[] FIELDS = {R.id.ed_qy_name, R.id.ed_qy_sxname, R.id.ed_shxy_code, R.id.ed_gs_address,
            R.id.ed_real_name, R.id.ed_phone};
    private static final String[] VALUES = {"喜鹊科技有限公司", "喜鹊科技", "91110000MA00000000", "北京市海淀区1号", "王五", "13800130222"};

    private static CorporateCertificationActivity screen(String mobile) {
        login(mobile);
        ChooseCerticationActivity choose = open(ChooseCerticationActivity.class);
        ((View) choose.tvEnterpriseAuth.getParent()).performClick();
        CorporateCertificationActivity a = follow(choose, CorporateCertificationActivity.class);
        // The button reads 提交审核 once the screen has loaded.
        waitUntil(() -> text(a, R.id.btn_sure).equals("提交审核"));
        return a;
    }

    @Test
    public void theFormWithItsLicenceIsSubmittedForReview() throws Exception {
        CorporateCertificationActivity a = screen("13800130221");
        for (int i = 0; i < FIELDS.length; i++) {
            type(a, FIELDS[i], VALUES[i]);
        }
        click(a, R.id.line_zz);
        pick(a, picture("licence0221"));
        assertEquals(View.VISIBLE, a.ivZz.getVisibility());
        // The picked file is uploaded, and licensePath becomes a url under the server's uploads
        // path once the upload is done.
        waitUntil(() -> a.licensePath != null && a.licensePath.startsWith(server().rootUrl() + "uploads/"));
        click(a, R.id.btn_sure);
        // Submitting asks for confirmation, and answering yes sends the form. The saved row has
        // auth_state 1 and yyzz equal to the uploaded path.
        assertEquals("提交成功，请等待审核", waitForToast(() -> answerDialog(true)));
        assertTrue(a.isFinishing());
        Object uid = server().user("13800130221").get("uid");
        Map<String, Object> auth = server().rows("qyauth").stream().filter(x -> x.get("uid").equals(uid)).findFirst().get();
        assertEquals(1, auth.get("auth_state"));
        assertEquals("喜鹊科技有限公司", auth.get("company_name"));
        assertEquals(a.licensePath, auth.get("yyzz"));
    }

    @Test
    public void eachFieldAndTheLicenceAreRequiredInOrder() {
        CorporateCertificationActivity a = screen("13800130223");
        String[] toasts = {"请输入企业名称", "请输入企业缩写名称", "请输入社会信用代码", "请输入公司注册地址", "请输入法定代表人", "请输入手机号"};
        for (int i = 0; i < FIELDS.length; i++) {
            assertEquals(toasts[i], waitForToast(() -> click(a, R.id.btn_sure)));
            type(a, FIELDS[i], VALUES[i]);
        }
        assertEquals("请上传营业执照", waitForToast(() -> click(a, R.id.btn_sure)));
        // With all six fields set, only the licence is missing. The sample link shows an example
        // overlay, and a tap on the overlay hides it.
        click(a, R.id.ll_zz_sample);
        assertEquals(View.VISIBLE, a.rlSample.getVisibility());
        click(a, R.id.rl_sample);
        assertEquals(View.GONE, a.rlSample.getVisibility());
    }
}
