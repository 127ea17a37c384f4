package com.renrobex.yunmagpie.ui.activity;

import static com.renrobex.yunmagpie.TestSupport.closeAll;
import static com.renrobex.yunmagpie.SendData.confirmSend;
import static com.renrobex.yunmagpie.SendData.editorFromBox;
import static com.renrobex.yunmagpie.TestSupport.open;
import static com.renrobex.yunmagpie.TestSupport.post;
import static com.renrobex.yunmagpie.SendData.template;
import static com.renrobex.yunmagpie.TestSupport.login;
import static com.renrobex.yunmagpie.TestSupport.server;
import static com.renrobex.yunmagpie.TestSupport.waitForToast;
import static com.renrobex.yunmagpie.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 43: an e-commerce draft opened from the drafts box, a parcel added and sent with the code's fixed courier. */
@RunWith(RobolectricTestRunner.class)
public class EditOnlineRetailersSMSActivityTest {

    @After
    public void tearDown() {
        closeAll();
    }

    /** A one-parcel draft as the e-commerce screen saves it (mode last four digits, goods number 0931). */
    private static EditOnlineRetailersSMSActivity openDraft(String mobile) {
        String token = login(mobile);
        server().credit(mobile, 10);
        int id = template(token, 4, "到件", "您的快递{货号}已到{快递公司}");
        post(token, "caogao/add", "{\"muban_id\":" + id + ",\"tzfs\":1,\"save_type\":1,\"time\":\"\",\"other_params\":\"1,,\","
                + "\"tz_object\":[{\"name\":\"\",\"mobile\":\"13800100931\",\"self_params\":\"null,0931\","
                + "\"variable\":[{\"key\":\"货号\",\"val\":\"0931\"},{},{}]}]}");
        Intent intent = editorFromBox();
        assertEquals(EditOnlineRetailersSMSActivity.class.getName(), intent.getComponent().getClassName());
        EditOnlineRetailersSMSActivity a = open(EditOnlineRetailersSMSActivity.class, intent);
        waitUntil(() -> a.contactAdapter.getData().size() == 1);
        return a;
    }

    @Test
    public void addParcelAndSend() {
        EditOnlineRetailersSMSActivity a = openDraft("13800100031");
        a.edPhone.setText("13800100932");
        assertEquals("0932", a.contactAdapter.getData().get(1).getGoodsNumber());
        a.btnSend.performClick();
        assertEquals("发送成功", waitForToast(() -> confirmSend(a.sendDialog)));
        assertEquals("您的快递0931已到韵达快递", server().lastSms("13800100931"));
        assertEquals("您的快递0932已到韵达快递", server().lastSms("13800100932"));
    }

    @Test
    public void backWithoutChangesClosesAtOnce() {
        EditOnlineRetailersSMSActivity a = openDraft("13800100032");
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
    }
}
