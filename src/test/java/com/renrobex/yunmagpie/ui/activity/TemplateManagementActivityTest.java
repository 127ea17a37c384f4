package com.renrobex.yunmagpie.ui.activity;

import static com.renrobex.yunmagpie.TestSupport.login;
import static com.renrobex.yunmagpie.TestSupport.server;
import static com.renrobex.yunmagpie.TestSupport.start;
import static com.renrobex.yunmagpie.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.renrobex.yunmagpie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import androidx.recyclerview.widget.RecyclerView;

/** Job 51: ordinary and multi-variable templates. */
@RunWith(RobolectricTestRunner.class)
public class TemplateManagementActivityTest {

    /** Another client's call on the stand-in server (JSON body), as the signed-in user. */
    static String call(String token, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server().baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("token", token);
        c.setRequestProperty("Content-Type", "application/json");
        c.setDoOutput(true);
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void listsTemplatesOfTheTab() throws Exception {
        String token = login("13800110001");
        System.out.println(call(token, "muban/add", "{\"type\":1,\"name\":\"取件\",\"content\":\"您好\"}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TemplateManagementActivity.class)
                .putExtra("type", 1).putExtra("select_template", false);
        TemplateManagementActivity a = start(TemplateManagementActivity.class, intent);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        waitUntil(() -> a.templates.size() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
