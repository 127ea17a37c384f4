/*
 * Exercises the e-commerce draft editor for template type 4, whose body has two placeholders, 货号
 * and 快递公司. Drafts are posted straight to "caogao/add" with per-recipient variables, then opened
 * through the drafts-box intent. On send, each row's own variables fill the template, so the sent
 * text shows which values each row carried. Other tests re-save a timed draft, open a draft that
 * has no goods number, and press back with and without a change.
 */
package com.renrobex.yunmagpie.ui.activity;

import static com.renrobex.yunmagpie.TestSupport.closeAll;
import static com.renrobex.yunmagpie.SendData.confirmSend;
import static com.renrobex.yunmagpie.SendData.editorFromBox;
import static com.renrobex.yunmagpie.TestSupport.open;
import static com.renrobex.yunmagpie.TestSupport.post;
import static com.renrobex.yunmagpie.SendData.template;
import static com.renrobex.yunmagpie.SendData.timedEditorFromBox;
import static com.renrobex.yunmagpie.TestSupport.answerDialog;
import static com.renrobex.yunmagpie.TestSupport.dialogText;
import static com.renrobex.yunmagpie.TestSupport.row;
import static com.renrobex.yunmagpie.TestSupport.login;
import static com.renrobex.yunmagpie.TestSupport.server;
import static com.renrobex.yunmagpie.TestSupport.waitForToast;
import static com.renrobex.yunmagpie.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.event.TemplateSelectedEvent;
import app.util.UserPrefs;

/** An e-commerce draft opened from the drafts box, a parcel added and sent with each row's courier. */
@RunWith(RobolectricTestRunner.class)
public class EditOnlineRetailersSMSActivityTest {

    @After
    public void tearDown() {
        closeAll();
    }

    /** A one-parcel draft (mode last four digits, goods number 0931, courier 中通快递), or a timed send for 2099. */
    private static EditOnlineRetailersSMSActivity openDraft(String mobile, boolean timed) {
        // No certification step here; the credit of 10 is what the send test relies on.
        String token = login(mobile);
        server().credit(mobile, 10);
        int id = template(token, 4, "到件", "您的快递{货号}已到{快递公司}");
        // save_type is 2 for a timed draft and 1 otherwise, and the time field is sent in both
        // cases. In the recipient's variable list the goods number is first, the middle entry is
        // an empty object and the courier is third.
        post(token, "caogao/add", "{\"muban_id\":" + id + ",\"tzfs\":1,\"save_type\":" + (timed ? 2 : 1) + ",\"time\":\"2099-01-01 09:30\",\"other_params\":\"1,,\","
                + "\"tz_object\":[{\"name\":\"\",\"mobile\":\"13800100931\",\"self_params\":\"null,0931\","
                + "\"variable\":[{\"key\":\"货号\",\"val\":\"0931\"},{},{\"key\":\"快递公司\",\"val\":\"中通快递\"}]}]}");
        // Timed and plain drafts open through different box intents, and the assertion checks that
        // both land on this editor.
        Intent intent = timed ? timedEditorFromBox() : editorFromBox();
        assertEquals(EditOnlineRetailersSMSActivity.class.getName(), intent.getComponent().getClassName());
        EditOnlineRetailersSMSActivity a = open(EditOnlineRetailersSMSActivity.class, intent);
        // Waits for the one seeded parcel row before the test touches the list.
        waitUntil(() -> a.contactAdapter.getData().size() == 1);
        return a;
    }

    @Test
    public void addParcelAndSend() {
        EditOnlineRetailersSMSActivity a = openDraft("13800100031", false);
        // The new row's goods number comes from the phone: 13800100932 gives "0932", its last four
        // digits.
        a.edPhone.setText("13800100932");
        assertEquals("0932", a.contactAdapter.getData().get(1).getGoodsNumber());
        a.btnSend.performClick();
        assertEquals("发送成功", waitForToast(() -> confirmSend(a.sendDialog)));
        // The seeded row keeps its courier, so its message has both placeholders filled.
        assertEquals("您的快递0931已到中通快递", server().lastSms("13800100931"));
        // The added row has no courier, so the courier placeholder is left empty and the message
        // ends at "已到".
        assertEquals("您的快递0932已到", server().lastSms("13800100932"));
    }

    @Test
    public void timedSendKeepsItsTimeWhenSavedAgain() {
        EditOnlineRetailersSMSActivity a = openDraft("13800100033", true);
        // Voice is switched on after the screen opens, and a number set in one go is still added
        // as a second row.
        UserPrefs.setVoiceEnabled(true);
        a.edPhone.setText("13800100933");
        assertEquals("a pasted number with digit voice on", 2, a.contactAdapter.getData().size());
        a.baseTitleLayout.getNavigationView().performClick();
        assertEquals("定时发送已设置", waitForToast(() -> answerDialog(true)));
        assertEquals("2099-01-01 09:30:00", row("drafts", "13800100033", "pici", a.getIntent().getStringExtra("piciid")).get("ds_time"));
        // The courier from the original row is still in the re-saved draft's tz field.
        assertTrue("the courier is saved", row("drafts", "13800100033", "pici", a.getIntent().getStringExtra("piciid")).get("tz").toString().contains("中通快递"));
    }

    @Test
    public void noNumberDraftOpens() {
        String token = login("13800100034");
        int id = template(token, 4, "到件", "您的快递已到");
        // This draft has an empty goods number and "无" in its parameters. The test only checks
        // that the editor loads its single row without failing.
        post(token, "caogao/add", "{\"muban_id\":" + id + ",\"tzfs\":1,\"save_type\":1,\"other_params\":\"2,,无\","
                + "\"tz_object\":[{\"name\":\"\",\"mobile\":\"13800100934\",\"self_params\":\"null,无\",\"variable\":[{\"key\":\"货号\",\"val\":\"\"},{},{}]}]}");
        EditOnlineRetailersSMSActivity a = open(EditOnlineRetailersSMSActivity.class, editorFromBox());
        waitUntil(() -> a.contactAdapter.getData().size() == 1);
    }

    @Test
    public void backWithoutChangesClosesAtOnce() {
        EditOnlineRetailersSMSActivity a = openDraft("13800100032", false);
        // With no change since opening, the back key finishes the screen at once.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
    }

    @Test
    public void backAfterPickingAnotherTemplateOffersToSave() {
        EditOnlineRetailersSMSActivity a = openDraft("13800100035", false);
        // A TemplateSelectedEvent posted on the default bus counts as a change, so back asks
        // "是否重新保存至草稿箱？" instead of finishing.
        EventBus.getDefault().post(new TemplateSelectedEvent("99", "您的快递已到", "另一个"));
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(a.isFinishing());
        assertEquals("是否重新保存至草稿箱？", dialogText());
    }
}
