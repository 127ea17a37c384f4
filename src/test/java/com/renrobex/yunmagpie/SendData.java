package com.renrobex.yunmagpie;

import static com.renrobex.yunmagpie.TestSupport.open;
import static com.renrobex.yunmagpie.TestSupport.post;
import static com.renrobex.yunmagpie.TestSupport.row;
import static com.renrobex.yunmagpie.TestSupport.server;
import static com.renrobex.yunmagpie.TestSupport.tap;

import android.content.Intent;

import com.renrobex.yunmagpie.ui.activity.DraftTimingActivity;
import com.renrobex.yunmagpie.utils.dialog.SendDialogFragment;

import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

/** Test setup for the draft, record and reply screens: templates, drafts and sends made through the stand-in's endpoints. */
public final class SendData {
    private SendData() {
    }

    /** Runs the main looper until a refresh started now (its 300 ms header animation) has fetched its page. */
    public static void settle(java.util.function.BooleanSupplier shown) {
        long end = System.currentTimeMillis() + 600;
        TestSupport.waitUntil(() -> System.currentTimeMillis() > end && shown.getAsBoolean());
    }

    /** Taps the first row of the drafts box (opened from its home tile) and returns the editor intent it starts. */
    public static Intent editorFromBox() {
        DraftTimingActivity box = open(DraftTimingActivity.class, new Intent(RuntimeEnvironment.getApplication(), DraftTimingActivity.class));
        TestSupport.waitUntil(() -> box.draftList.size() > 0);
        row(box.recyclerView, 0).performClick();
        return TestSupport.nextStarted(box);
    }

    /** The same from the box's 定时 tab (the account holding timed sends only). */
    public static Intent timedEditorFromBox() {
        DraftTimingActivity box = open(DraftTimingActivity.class, new Intent(RuntimeEnvironment.getApplication(), DraftTimingActivity.class));
        box.tvDingshi.performClick();
        TestSupport.waitUntil(() -> box.draftList.size() > 0);
        row(box.recyclerView, 0).performClick();
        return TestSupport.nextStarted(box);
    }

    /** Taps 确认发送 in the send dialog the screen has shown. */
    public static void confirmSend(SendDialogFragment dialog) {
        TestSupport.idle();
        tap(dialog.getDialog().getWindow().getDecorView(), "确认发送");
    }

    /** Approved personal certification, which marketing templates need. */
    public static void certify(String token, String mobile) {
        post(token, "userauth/addgrauth", "{\"zm_idcard\":\"z.jpg\",\"fm_idcard\":\"f.jpg\",\"sc_idcard\":\"s.jpg\"}");
        server().reviewAuth(mobile, true, true, "");
    }

    /** A sub-account of the main account (all rules); returns its token. */
    public static String subAccount(String token, String mobile) {
        post(token, "common/sendyzm", "{\"mobile\":\"" + mobile + "\"}");
        post(token, "accounts/add", "{\"mobile\":\"" + mobile + "\",\"rules\":\"*\",\"yzm\":\"" + server().lastCode(mobile) + "\"}");
        return server().tokenFor(mobile);
    }

    /** An approved template of the type (1 single, 2 multi, 3 marketing, 4 e-commerce); returns its muban_id. */
    public static int template(String token, int type, String name, String content) {
        post(token, "muban/add", "{\"type\":" + type + ",\"name\":\"" + name + "\",\"content\":\"" + content + "\"}");
        List<Map<String, Object>> all = server().rows("templates");
        int id = ((Number) all.get(all.size() - 1).get("muban_id")).intValue();
        server().reviewTemplate(id, true, "");
        return id;
    }

    /** {"name":..,"mobile":..,"variable":[]} for each mobile, as a JSON array. */
    public static String recipients(String... mobiles) {
        StringBuilder b = new StringBuilder("[");
        for (String m : mobiles) {
            b.append(b.length() > 1 ? "," : "").append("{\"name\":\"\",\"mobile\":\"").append(m).append("\",\"variable\":[]}");
        }
        return b.append(']').toString();
    }

    /** A draft (time null) or a timed send of the template to the recipients; returns its pici. */
    public static String draft(String token, int mubanId, String time, String tz) {
        post(token, "caogao/add", "{\"muban_id\":" + mubanId + ",\"tzfs\":1,\"save_type\":" + (time == null ? 1 : 2)
                + (time == null ? "" : ",\"time\":\"" + time + "\"") + ",\"tz_object\":" + tz + "}");
        List<Map<String, Object>> all = server().rows("drafts");
        return (String) all.get(all.size() - 1).get("pici");
    }

    /** Sends the template to the recipients now, as one batch. */
    public static void send(String token, int mubanId, String tz) {
        post(token, "record/add", "{\"muban_id\":" + mubanId + ",\"tzfs\":1,\"tz_object\":" + tz + "}");
    }
}
