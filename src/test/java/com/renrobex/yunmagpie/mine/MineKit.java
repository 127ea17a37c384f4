package com.renrobex.yunmagpie.mine;

import static com.renrobex.yunmagpie.TestSupport.idle;
import static com.renrobex.yunmagpie.TestSupport.nextStarted;
import static com.renrobex.yunmagpie.TestSupport.post;
import static com.renrobex.yunmagpie.TestSupport.server;
import static com.renrobex.yunmagpie.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.renrobex.yunmagpie.HomeKit;
import com.renrobex.yunmagpie.TestSupport;
import com.renrobex.yunmagpie.ui.activity.HomeActivity;
import com.renrobex.yunmagpie.ui.fragment.MineFragment;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

import common.photos.album.PhotoPickerActivity;

/** Base of the money and Mine-tab tests: screens it closes after each test, the Mine tab, picked photos, setups. */
@RunWith(RobolectricTestRunner.class)
public abstract class MineKit {
    /** HomeActivity of a logged-in user on its Mine tab (我的), once the profile has loaded. */
    public static MineFragment mineTab(String mobile) {
        HomeActivity home = HomeKit.home(mobile);
        home.pageBottomTabLayout.select(3);
        idle();
        MineFragment f = HomeKit.fragment(home, MineFragment.class);
        waitUntil(() -> f.mineMessage != null);
        return f;
    }

    /** Taps the view and returns the intent of the screen it started, asserting the screen's class name. */
    public static Intent opens(Activity from, View v, String screen) {
        v.performClick();
        idle();
        Intent next = nextStarted(from);
        assertEquals(screen, next.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        return next;
    }

    @After
    public void closeAll() {
        TestSupport.closeAll();
    }

    /** Clears the field and types text on the keyboard, key by key: keys its input type refuses are dropped. */
    public static void keys(Activity activity, int id, String text) {
        TextView field = activity.findViewById(id);
        field.setText("");
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray())) {
            field.dispatchKeyEvent(key);
        }
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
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
        assertEquals(PhotoPickerActivity.class.getName(), request.getComponent().getClassName());
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo(file.getAbsolutePath(), android.net.Uri.fromFile(file)));
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", photos));
        idle();
    }

    /** The friend binds the inviter's code and pays a 100 yuan recharge: the inviter gains 10.00 profit. */
    public static void friendRecharged(String inviter, String friend) {
        server().tokenFor(inviter);
        String token = server().tokenFor(friend);
        post(token, "user/bindyqm", "{\"yq_code\":\"" + server().user(inviter).get("invite_code") + "\"}");
        server().settleOrder(order(token, "1", "1"));
    }

    /** Orders nums of the recharge package cz_id (chongzhi/selfcz) and returns the order_id. */
    public static String order(String token, String czId, String nums) {
        return post(token, "chongzhi/selfcz", "{\"cz_id\":" + czId + ",\"nums\":" + nums + "}").replaceAll(".*\"order_id\":\"?(\\d+).*", "$1");
    }

    /** Binds an Alipay withdrawal account for the user with the SMS code the server sends. */
    public static void alipayBound(String mobile, String account) {
        String token = server().tokenFor(mobile);
        post(token, "common/sendyzm", "{\"mobile\":\"" + mobile + "\"}");
        post(token, "profit/savetxinfo", "{\"realname\":\"张三\",\"accounts\":\"" + account + "\",\"mobile\":\"" + mobile
                + "\",\"yzm\":\"" + server().lastCode(mobile) + "\"}");
    }
}
