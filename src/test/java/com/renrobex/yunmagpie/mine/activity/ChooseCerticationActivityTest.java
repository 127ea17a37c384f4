/*
 * Certifies the user as a person through SendData. It then checks that ChooseCerticationActivity
 * shows 已认证 for personal certification and 待认证 for enterprise certification, and that tapping each
 * row opens its form.
 */
package com.renrobex.yunmagpie.mine.activity;

import static com.renrobex.yunmagpie.TestSupport.*;
import static org.junit.Assert.*;

import android.view.View;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.SendData;
import com.renrobex.yunmagpie.mine.MineKit;

import org.junit.Test;

/** The certification states, and the rows that open the two forms. */
public class ChooseCerticationActivityTest extends MineKit {

    @Test
    public void statesAreShownAndEachRowOpensItsForm() throws Exception {
        String token = login("13800130201");
        SendData.certify(token, "13800130201");
        ChooseCerticationActivity a = open(ChooseCerticationActivity.class);
        // Waits for a non-empty status text, because the states arrive from the server after the
        // screen opens.
        waitUntil(() -> text(a, R.id.tv_personal_auth).length() > 0);
        assertEquals("已认证", text(a, R.id.tv_personal_auth));
        assertEquals("待认证", text(a, R.id.tv_enterprise_auth));

        ((View) a.tvPersonalAuth.getParent()).performClick();
        assertEquals(PersonalCertificationActivity2.class.getName(), nextStarted(a).getComponent().getClassName());
        ((View) a.tvEnterpriseAuth.getParent()).performClick();
        assertEquals(CorporateCertificationActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }
}
