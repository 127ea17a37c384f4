/*
 * Starts activities and phone calls from any Context. Every start, open and navigate variant
 * funnels into startActivity(Context, Class, Bundle), and callPhone builds its own intent the same
 * way. The status-bar mode is passed straight to BaseActivity.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.renrobex.yunmagpie.base.BaseActivity;

/**
 * Opens screens: every start/open/navigate variant starts cls with the given extras (if any).
 */
public class ActivityNavigator {

    public static void startActivity(Context context, Class<?> cls, Bundle extras) {
        Intent intent = new Intent(context, cls);
        // A null Bundle means no extras are attached.
        if (extras != null) {
            intent.putExtras(extras);
        }
        // A Context that is not an Activity, such as the application or a service, has no task to
        // join, and Android refuses to start an activity from it without FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivity(Context context, Class<?> cls) {
        startActivity(context, cls, null);
    }

    public static void start(Context context, Class<?> cls) {
        startActivity(context, cls, null);
    }

    public static void start(Context context, Class<?> cls, Bundle extras) {
        startActivity(context, cls, extras);
    }

    public static void startActivityWithBundle(Context context, Class<?> cls, Bundle extras) {
        startActivity(context, cls, extras);
    }

    public static void startActivityWithExtras(Context context, Class<?> cls, Bundle extras) {
        startActivity(context, cls, extras);
    }

    public static void open(Context context, Class<?> cls) {
        startActivity(context, cls, null);
    }

    public static void openWithExtras(Context context, Class<?> cls, Bundle extras) {
        startActivity(context, cls, extras);
    }

    public static void navigate(Context context, Class<?> cls) {
        startActivity(context, cls, null);
    }

    public static void navigate(Context context, Class<?> cls, Bundle extras) {
        startActivity(context, cls, extras);
    }

    /** Calls the number at once (ACTION_CALL), as the call screens do. */
    public static void callPhone(Context context, String number) {
        // The number goes into a tel: URI as given, e.g. "123" becomes "tel:123"; ACTION_CALL
        // needs the CALL_PHONE permission, or startActivity throws a SecurityException.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Draws the status bar with dark icons (light mode) or the default ones, as BaseActivity does. */
    public static void setStatusBarLightMode(BaseActivity activity, boolean lightMode) {
        activity.setStatusBarLightMode(activity, lightMode);
    }
}
