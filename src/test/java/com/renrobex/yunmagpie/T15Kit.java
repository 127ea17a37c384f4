package com.renrobex.yunmagpie;

import static com.renrobex.yunmagpie.TestSupport.idle;
import static com.renrobex.yunmagpie.TestSupport.server;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Steps the tests of the screens nothing in the app starts share (issue 15). */
public final class T15Kit {
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private T15Kit() {
    }

    public static <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Starts the screen by its intent; closeAll() destroys it, so it leaves no EventBus subscriber behind. */
    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        server();
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** For @After: destroys the screens and clears Glide's static "a request was made" flag (the next app start sets the tag id again). */
    public static void closeAll() throws Exception {
        for (ActivityController<?> c : opened) {
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        opened.clear();
        TestSupport.resetStatics();
    }

    public static String next(Activity screen) {
        Intent i = TestSupport.nextStarted(screen);
        return i == null ? null : i.getComponent().getClassName();
    }

    public static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? null : ((TextView) d.findViewById(R.id.dialog_content)).getText().toString();
    }

    /** Taps the confirm (true) or cancel button of the app's latest dialog. */
    public static void answerDialog(boolean confirm) {
        ShadowDialog.getLatestDialog().findViewById(confirm ? R.id.dialog_sure : R.id.dialog_cancel).performClick();
        idle();
    }

    /** Posts JSON to an endpoint of the stand-in server as the user of token, as another screen of the app would. */
    public static void call(String token, String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server().baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setRequestProperty("token", token);
            c.setRequestProperty("Content-Type", "application/json");
            c.setDoOutput(true);
            c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
            c.getInputStream().close();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The row view at position, the list laid out tall enough to hold it. */
    public static View rowView(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The stand-in's first row of table whose key holds value (null if none). */
    public static Map<String, Object> row(String table, String key, Object value) {
        for (Map<String, Object> m : server().rows(table)) {
            if (String.valueOf(value).equals(String.valueOf(m.get(key)))) {
                return m;
            }
        }
        return null;
    }
}
