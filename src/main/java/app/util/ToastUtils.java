/*
 * Shows toasts through the application context, so callers need no activity. Each public method
 * forwards to toast, with either the short or the long duration.
 */
package app.util;

import android.text.TextUtils;
import android.widget.Toast;

import com.renrobex.yunmagpie.YunMagpieApp;

/**
 * Toast on the application context; null or empty messages show nothing.
 */
public class ToastUtils {

    /**
     * show, showShort, showToast and showNotice behave identically.
     */
    public static void show(String msg) {
        toast(msg, Toast.LENGTH_SHORT);
    }

    public static void showShort(String msg) {
        toast(msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(String msg) {
        toast(msg, Toast.LENGTH_SHORT);
    }

    public static void showNotice(String msg) {
        toast(msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(String msg) {
        toast(msg, Toast.LENGTH_LONG);
    }

    private static void toast(String msg, int duration) {
        // TextUtils.isEmpty is true for null and for "", so neither shows a toast; a message of
        // only spaces still shows.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(YunMagpieApp.getInstance(), msg, duration).show();
    }
}
