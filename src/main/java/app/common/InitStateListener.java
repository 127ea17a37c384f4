/*
 * Receives the web-view SDK's QbSdk pre-initialization callbacks and keeps the BackgroundService
 * it was given in a final field; its only visible effect is an info log.
 */
package app.common;

import android.util.Log;

import com.renrobex.yunmagpie.YunMagpieApp;

import com.tencent.smtt.sdk.QbSdk;

public class InitStateListener implements QbSdk.PreInitCallback {
    public final YunMagpieApp.BackgroundService listener;

    public InitStateListener(YunMagpieApp.BackgroundService listener) {
        this.listener = listener;
    }
    /**
     * This logs completion whatever the boolean value is; onCoreInitFinished() does nothing.
     */
    @Override
    public void onViewInitFinished(boolean b) {
        Log.i("TAG", "初始化完成");
    }

    @Override
    public void onCoreInitFinished() {

    }
}
