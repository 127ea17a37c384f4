package com.renrobex.yunmagpie.mine;

import static com.renrobex.yunmagpie.TestSupport.idle;
import static com.renrobex.yunmagpie.TestSupport.login;
import static com.renrobex.yunmagpie.TestSupport.nextStarted;
import static com.renrobex.yunmagpie.TestSupport.server;
import static com.renrobex.yunmagpie.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import com.renrobex.yunmagpie.TestSupport;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.ui.activity.HomeActivity;
import com.renrobex.yunmagpie.ui.fragment.MineFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Base of the money and Mine-tab tests: screens it closes after each test, dialogs, list rows, picked photos, setups. */
@RunWith(RobolectricTestRunner.class)
public abstract class MineKit {
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    public static <T extends Activity> T open(Class<T> cls) {
        return open(cls, (Bundle) null);
    }

    public static <T extends Activity> T open(Class<T> cls, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return open(cls, intent);
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        server();
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        OPEN.add(c);
        return c.get();
    }

    /** HomeActivity of a logged-in user on its Mine tab (我的), once the profile has loaded. */
    public static MineFragment mineTab(String mobile) {
        login(mobile);
        HomeActivity home = open(HomeActivity.class);
        home.pageBottomTabLayout.select(3);
        idle();
        MineFragment f = home.getSupportFragmentManager().getFragments().stream().filter(MineFragment.class::isInstance)
                .map(MineFragment.class::cast).findFirst().get();
        waitUntil(() -> f.mineMessage != null);
        return f;
    }

    /** Starts the screen the activity asked for next, with the intent it built. */
    public static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = nextStarted(from);
        assertNotNull("nothing started", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return open(cls, next);
    }

    /** Taps the view and returns the intent of the screen it started, asserting the screen's class name. */
    public static Intent opens(Activity from, View v, String screen) {
        v.performClick();
        idle();
        Intent next = nextStarted(from);
        assertEquals(screen, next.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        return next;
    }

    /**
     * Destroys every screen the test opened, so none stays registered on the EventBus; drops sticky events and
     * Glide's static "a request was made" flag, which would make the next app start's setTagId throw.
     */
    @After
    public void closeAll() throws Exception {
        for (ActivityController<?> c : OPEN) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed
            }
        }
        OPEN.clear();
        TestSupport.resetStatics();
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the confirm button of the app's alert dialog (DialogHelper). */
    public static void confirm() {
        dialog().findViewById(R.id.dialog_sure).performClick();
        idle();
    }

    /** The text the TextView with this id under the view (or dialog) shows. */
    public static String shown(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    public static String shown(Dialog d, int id) {
        return shown(d.getWindow().getDecorView(), id);
    }

    /** The item view at the adapter position, after a layout pass. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, h);
        return h.itemView;
    }

    /** A picture file as the picker leaves it in the app's cache. */
    public static File picture(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        Files.copy(new URL(server().rootUrl() + "static/" + name + ".png").openStream(), f.toPath());
        return f;
    }

    /** Answers the picker the activity started for a result, as EasyPhotos does: the picked file under keyOfEasyPhotosResult. */
    public static void pick(Activity activity, File file) {
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo(file.getAbsolutePath(), android.net.Uri.fromFile(file)));
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", photos));
        idle();
    }

    /** The friend binds the inviter's code and pays a 100 yuan recharge: the inviter gains 10.00 profit. */
    public static void friendRecharged(String inviter, String friend) throws Exception {
        server().tokenFor(inviter);
        String token = server().tokenFor(friend);
        api(token, "user/bindyqm", "yq_code", (String) server().user(inviter).get("invite_code"));
        server().settleOrder(order(token, "1", "1"));
    }

    /** Orders nums of the recharge package cz_id (chongzhi/selfcz) and returns the order_id. */
    public static String order(String token, String czId, String nums) throws Exception {
        return api(token, "chongzhi/selfcz", "cz_id", czId, "nums", nums).replaceAll(".*\"order_id\":\"?(\\d+).*", "$1");
    }

    /** Binds an Alipay withdrawal account for the user with the SMS code the server sends. */
    public static void alipayBound(String mobile, String account) throws Exception {
        String token = server().tokenFor(mobile);
        api(token, "common/sendyzm", "mobile", mobile);
        api(token, "profit/savetxinfo", "realname", "张三", "accounts", account, "mobile", mobile, "yzm", server().lastCode(mobile));
    }

    /** Calls the server as another client of the user would (setting up state the screen then reads). */
    public static String api(String token, String path, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], StandardCharsets.UTF_8));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server().baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("token", token);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.setDoOutput(true);
        c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
