// Stand-in for blankj AndroidUtilCode's com.blankj.utilcode.util.ToastUtils (library not served).
// showShort(text) and showLong(text) show on the application context (from any thread; the toast goes
// up on the main looper). The style setters the app calls once at start: setGravity, setMsgTextSize,
// setBgColor, setMsgColor.
package com.blankj.utilcode.util;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

public final class ToastUtils {

    private static final int UNSET = -1;
    private static int gravity = UNSET;
    private static int xOffset;
    private static int yOffset;
    private static int textSizeSp = UNSET;
    private static Integer bgColor;
    private static Integer msgColor;

    private ToastUtils() {
    }

    /** setGravity */
    public static void setGravity(int gravity, int xOffset, int yOffset) {
        ToastUtils.gravity = gravity;
        ToastUtils.xOffset = xOffset;
        ToastUtils.yOffset = yOffset;
    }

    /** setMsgTextSize (sp) */
    public static void setMsgTextSize(int textSizeSp) {
        ToastUtils.textSizeSp = textSizeSp;
    }

    /** setBgColor */
    public static void setBgColor(int color) {
        bgColor = color;
    }

    /** setMsgColor */
    public static void setMsgColor(int color) {
        msgColor = color;
    }

    /** showShort */
    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    /** showLong */
    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(CharSequence text, int duration) {
        final CharSequence message = String.valueOf(text);
        Runnable show = () -> {
            Context context = application();
            if (context == null) {
                return;
            }
            // Each call makes a new toast and leaves any earlier one showing or queued, unlike the
            // library, which cancels the previous toast first.
            Toast toast = Toast.makeText(context, message, duration);
            if (textSizeSp != UNSET || bgColor != null || msgColor != null) {
                // When any style is set, this stub shows a plain padded TextView with a flat
                // background colour, whereas the library tints the toast's own background.
                TextView view = new TextView(context);
                view.setText(message);
                int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                        context.getResources().getDisplayMetrics());
                view.setPadding(pad * 2, pad, pad * 2, pad);
                view.setGravity(Gravity.CENTER);
                if (textSizeSp != UNSET) {
                    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
                }
                if (bgColor != null) {
                    view.setBackgroundColor(bgColor);
                }
                if (msgColor != null) {
                    view.setTextColor(msgColor);
                }
                toast.setView(view);
            }
            if (gravity != UNSET) {
                toast.setGravity(gravity, xOffset, yOffset);
            }
            toast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    /** The running application, as the framework's ActivityThread knows it; null while none runs. */
    private static Application application() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
