package com.renrobex.yunmagpie;

import static com.renrobex.yunmagpie.TestSupport.server;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrobex.yunmagpie.ui.activity.DraftTimingActivity;
import com.renrobex.yunmagpie.utils.dialog.SendDialogFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Test setup for the draft, record and reply screens: templates, drafts and sends made through the stand-in's endpoints. */
public final class SendData {
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    private SendData() {
    }

    /** Starts the screen from the intent its caller built; closeAll() destroys it so its EventBus subscriptions end. */
    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        server();
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        OPEN.add(c);
        return c.get();
    }

    public static void closeAll() {
        for (ActivityController<?> c : OPEN) {
            c.pause().stop().destroy();
        }
        OPEN.clear();
    }

    /** Runs the main looper until a refresh started now (its 300 ms header animation) has fetched its page. */
    public static void settle(java.util.function.BooleanSupplier shown) {
        long end = System.currentTimeMillis() + 600;
        TestSupport.waitUntil(() -> System.currentTimeMillis() > end && shown.getAsBoolean());
    }

    /** The row of the list at the adapter position, scrolled into view. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        TestSupport.idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** The view of the type under root showing exactly this text (null when none). */
    public static View withText(View root, String text, Class<? extends TextView> type) {
        if (type.isInstance(root) && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text, type);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Taps the first row of the drafts box (opened from its home tile) and returns the editor intent it starts. */
    public static Intent editorFromBox() {
        DraftTimingActivity box = open(DraftTimingActivity.class, new Intent(RuntimeEnvironment.getApplication(), DraftTimingActivity.class));
        TestSupport.waitUntil(() -> box.draftList.size() > 0);
        row(box.recyclerView, 0).performClick();
        return TestSupport.nextStarted(box);
    }

    /** Taps 确认发送 in the send dialog the screen has shown. */
    public static void confirmSend(SendDialogFragment dialog) {
        TestSupport.idle();
        withText(dialog.getDialog().getWindow().getDecorView(), "确认发送", Button.class).performClick();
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

    /** POSTs a JSON body as the app does and fails on a non-zero code. */
    public static String post(String token, String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server().baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("token", token);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream os = c.getOutputStream()) {
                os.write(json.getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                in.transferTo(b);
            }
            String reply = b.toString(StandardCharsets.UTF_8);
            if (!reply.contains("\"code\":0")) {
                throw new IllegalStateException(path + ": " + reply);
            }
            return reply;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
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
