/*
 * Checks the live personal certification form, reached from the certification chooser, with its
 * three ID-photo slots. Each photo is picked and uploaded, and its server address is stored in a
 * field. After a confirm dialog, submit creates a grauth row with auth_state 1, and reopening the
 * form locks it. Missing front or back photos are refused by toast and a missing hand-held photo
 * by the server. A rejected review reopens the form with its reason and a resubmit label.
 */
package com.renrobex.yunmagpie.mine.activity;

import static com.renrobex.yunmagpie.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.mine.MineKit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.function.Supplier;

import app.base.AppConstants;

/** Personal certification with three ID photos, then the form locked by its review state. */
public class PersonalCertificationActivity2Test extends MineKit {

    /**
     * Logs in and grants AppConstants.scanPermissions first. It then taps the parent of the
     * personal option's label in the chooser and waits for the form's authData, so callers see the
     * loaded review state.
     */
    private static PersonalCertificationActivity2 screen(String mobile) {
        login(mobile);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppConstants.scanPermissions);
        ChooseCerticationActivity choose = open(ChooseCerticationActivity.class);
        ((View) choose.tvPersonalAuth.getParent()).performClick();
        PersonalCertificationActivity2 a = follow(choose, PersonalCertificationActivity2.class);
        waitUntil(() -> a.authData != null);
        return a;
    }

    /** Taps the slot, answers the picker with a picture and waits for its upload's address. */
    private static void photo(PersonalCertificationActivity2 a, int slot, String name, Supplier<String> field) throws Exception {
        click(a, slot);
        pick(a, picture(name));
        // The slot counts as filled only once its field holds an address under the server's
        // uploads/ path, i.e. after the upload has answered.
        waitUntil(() -> field.get() != null && field.get().startsWith(server().rootUrl() + "uploads/"));
    }

    @Test
    public void threePhotosAreUploadedAndSubmittedForReview() throws Exception {
        PersonalCertificationActivity2 a = screen("13800130211");
        assertEquals("提交审核", text(a, R.id.btn_sure));
        // Uploads are counted first so the end of the test can require exactly three more.
        int uploads = server().rows("uploads").size();
        photo(a, R.id.line_id_num, "front0211", () -> a.zmIdcard);
        photo(a, R.id.line_id_back, "back0211", () -> a.fmIdcard);
        photo(a, R.id.line_sc_id, "hand0211", () -> a.scIdcard);
        click(a, R.id.btn_sure);
        // Submit first raises a confirm dialog; the toast appears only after it is answered yes.
        assertEquals("提交成功，请等待审核", waitForToast(() -> answerDialog(true)));
        assertTrue(a.isFinishing());
        Object uid = server().user("13800130211").get("uid");
        Map<String, Object> auth = server().rows("grauth").stream().filter(x -> x.get("uid").equals(uid)).findFirst().get();
        assertEquals(1, auth.get("auth_state"));
        assertEquals(a.scIdcard, auth.get("sc_idcard"));
        assertEquals("one upload per photo", uploads + 3, server().rows("uploads").size());

        // Opening the form again after submitting must show the in-review label and disable both
        // the photo slots and the submit button.
        PersonalCertificationActivity2 again = screen("13800130211");
        assertEquals("您的资料已进入审核中", text(again, R.id.btn_sure));
        assertFalse(again.lineIdNum.isEnabled());
        assertFalse(again.btnSure.isEnabled());
    }

    @Test
    public void missingIdPhotosAreRefusedAndARejectionShowsItsReason() throws Exception {
        PersonalCertificationActivity2 a = screen("13800130212");
        assertEquals("请选择身份正面照", waitForToast(() -> click(a, R.id.btn_sure)));
        photo(a, R.id.line_id_num, "front0212", () -> a.zmIdcard);
        assertEquals("请选择身份反面照", waitForToast(() -> click(a, R.id.btn_sure)));
        photo(a, R.id.line_id_back, "back0212", () -> a.fmIdcard);
        // With front and back present the client lets the submit through, so the refusal for the
        // missing hand-held photo arrives after the confirm dialog.
        click(a, R.id.btn_sure);
        assertEquals("请上传完整的认证资料", waitForToast(() -> answerDialog(true)));

        // A complete request is posted through the API, reusing the back photo as the hand-held
        // one, so there is a record for the review to reject.
        post(server().tokenFor("13800130212"), "userauth/addgrauth", "{\"zm_idcard\":\"" + a.zmIdcard + "\",\"fm_idcard\":\""
                + a.fmIdcard + "\",\"sc_idcard\":\"" + a.fmIdcard + "\"}");
        // The review rejects with a reason. The reopened form must show that reason in
        // tvFailReason and keep its slots enabled for resubmitting.
        server().reviewAuth("13800130212", true, false, "照片模糊");
        PersonalCertificationActivity2 again = screen("13800130212");
        assertEquals("重新提交审核", text(again, R.id.btn_sure));
        assertEquals("照片模糊", text(again, R.id.tv_fail_reason));
        assertEquals(View.VISIBLE, again.tvFailReason.getVisibility());
        assertTrue(again.lineIdNum.isEnabled());
    }
}
