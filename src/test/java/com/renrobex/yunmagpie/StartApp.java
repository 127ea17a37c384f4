/*
 * Runs the app from its welcome screen and follows where it leads. It builds WecomeActivity
 * through its lifecycle, prints each screen's visible texts, lets a second of looper time pass,
 * and then builds whatever activity that screen started, from the same intent. The walk stops
 * after ten screens or when a screen starts nothing.
 */
package com.renrobex.yunmagpie;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrobex.yunmagpie.ui.activity.WecomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.StandInServer;

/**
 * The README's start command: the stand-in server, then YunMagpieApp and WecomeActivity under Robolectric from the
 * manifest, following the activities each screen starts as Android would, printing each screen's visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer server = TestSupport.server();
        try {
            Activity current = Robolectric.buildActivity(WecomeActivity.class).setup().get();
            // The cap of ten stops the walk if screens keep starting one another.
            for (int screens = 0; screens < 10 && current != null; screens++) {
                print(current);
                // Advancing the clock one second runs posts delayed up to that long, which may
                // start the next screen.
                shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
                Intent next = shadowOf(current).getNextStartedActivity();
                if (next == null) {
                    break;
                }
                // asSubclass throws if the started component is not an Activity.
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                current = Robolectric.buildActivity(cls, next).setup().get();
            }
        } finally {
            // The server is stopped in finally, so it stops even when a screen throws.
            server.stop();
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        printTexts(activity.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is hidden, so whole hidden subtrees are
        // skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // Empty text falls back to the hint, so an empty EditText prints its hint.
            CharSequence text = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (text != null && text.length() > 0) {
                System.out.println("   " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
