/*
 * Tracks whether the soft keyboard is open under a target view, and how tall it is. The
 * constructor registers the object as a global layout listener. On each layout pass,
 * onGlobalLayout measures the gap between the root view's height and the bottom of the visible
 * window frame, then subtracts the navigation bar height. When that gap crosses a 250-pixel
 * threshold, it flips keyboardVisible and calls every non-null registered listener.
 */
package app.preview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;

import app.util.StringUtils;

import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.List;

/**
 * 观察键盘高度以及是否处于显示状态
 */
public class KeyboardObserver implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View targetView;
    /**
     * Starting value comes from the constructor and can be overwritten through setKeyboardVisible.
     * The next layout pass reports a change only relative to this value.
     */
    public boolean keyboardVisible;
    /**
     * Listeners must not add or remove themselves inside a callback. The for-each loop over this
     * LinkedList would then throw ConcurrentModificationException.
     */
    public final List<KeyboardListener> listeners = new LinkedList<>();
    /**
     * Set only when the keyboard is shown and never reset on hide, so after hiding it still holds
     * the last shown height.
     */
    public int keyboardHeight;

    public KeyboardObserver(View targetView) {
        this(targetView, false);
    }

    public KeyboardObserver(View targetView, boolean currentKeyboardVisible) {
        this.targetView = targetView;
        this.keyboardVisible = currentKeyboardVisible;
        targetView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public int getKeyboardHeight() {
        return keyboardHeight;
    }

    public boolean isKeyboardVisible() {
        return this.keyboardVisible;
    }

    public void setKeyboardVisible(boolean keyboardVisible) {
        this.keyboardVisible = keyboardVisible;
    }

    public void addListener(KeyboardListener listener) {
        this.listeners.add(listener);
    }

    public void removeListener(KeyboardListener listener) {
        this.listeners.remove(listener);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        targetView.getWindowVisibleDisplayFrame(r);
        int screenHeight = targetView.getRootView().getHeight();

        // The root height minus the visible frame bottom and the navigation bar, in raw pixels.
        // This leaves out the system bars and measures the keyboard.
        int heightDifference = screenHeight - r.bottom - getNavigationBarHeight();

        // 键盘刚刚弹出
        if (!this.keyboardVisible && heightDifference > 250) {
            // Example: root height 2340, frame bottom 1400, navigation bar 126 gives 814. That is
            // above 250, so the keyboard counts as shown with height 814. Because both checks are
            // strict, a difference of exactly 250 changes nothing in either direction.
            this.keyboardVisible = true;
            notifyKeyboardShown(heightDifference);
        }
        // 键盘刚刚关闭
        else if (this.keyboardVisible && heightDifference < 250) {
            this.keyboardVisible = false;
            notifyKeyboardHidden();
        }
    }

    private void notifyKeyboardShown(int keyboardHeight) {
        // Stored before listeners run, so getKeyboardHeight already returns the new value inside
        // the callbacks.
        this.keyboardHeight = keyboardHeight;
        for (KeyboardListener listener : listeners) {
            if (listener != null) {
                listener.onKeyboardShown(keyboardHeight);
            }
        }
    }

    private void notifyKeyboardHidden() {
        for (KeyboardListener listener : listeners) {
            if (listener != null) {
                listener.onKeyboardHidden();
            }
        }
    }

    /**
     * 判断手机是否显示底部导航栏
     */
    private boolean hasNavigationBar(Context context) {
        // A missing config resource (id 0) falls back to treating the device as having a
        // navigation bar unless it has a permanent menu key.
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean hasNavigationBar = true;
        if (id != 0) {
            boolean showNavigationBar = rs.getBoolean(id);
            //判断是否隐藏了底部导航栏
            String navBarOverride = readQemuKeysProperty();
            // If the property matches "1", the bar is treated as absent. If it matches "0", the
            // default true is kept. Otherwise the resource value decides.
            if (StringUtils.equalsOrEmpty("1", navBarOverride)) {
                hasNavigationBar = false;
            } else if (!StringUtils.equalsOrEmpty("0", navBarOverride)) {
                hasNavigationBar = showNavigationBar;
            }
            return hasNavigationBar;
        }
        return !ViewConfiguration.get(context).hasPermanentMenuKey();
    }

    /**
     * 读取系统属性 qemu.hw.mainkeys
     */
    private String readQemuKeysProperty() {
        String systemProperty = null;
        // Uses reflection on android.os.SystemProperties.get. It returns null below API 19 or when
        // any exception occurs, and the exception is only printed.
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                Class<?> c = Class.forName("android.os.SystemProperties");
                Method get = c.getMethod("get", String.class);
                get.setAccessible(true);
                systemProperty = (String) get.invoke(null, "qemu.hw.mainkeys");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return systemProperty;
    }

    private int getNavigationBarHeight() {
        Context context = this.targetView.getContext();
        // Returns 0 when no bar is detected or the dimension resource is missing. This is
        // recomputed on every layout pass.
        int result = 0;
        boolean hasNavigationBar = hasNavigationBar(context);
        if (hasNavigationBar) {
            Resources rs = context.getResources();
            int id = rs.getIdentifier("navigation_bar_height", "dimen", "android");
            if (id > 0) {
                result = rs.getDimensionPixelSize(id);
            }
        }
        return result;
    }

    public interface KeyboardListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden();
    }
}
