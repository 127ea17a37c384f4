package com.renrobex.yunmagpie;

import static com.renrobex.yunmagpie.TestSupport.server;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/** Test setup for the draft, record and reply screens: templates, drafts and sends made through the stand-in's endpoints. */
public final class SendData {
    private SendData() {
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
