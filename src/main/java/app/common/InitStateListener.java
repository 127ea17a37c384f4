package app.common;

import android.util.Log;

import com.renrobex.yunmagpie.YunMagpieApp;

import video.player.k_2;

public class InitStateListener implements k_2.a_2 {
    public final YunMagpieApp.BackgroundService listener;

    public InitStateListener(YunMagpieApp.BackgroundService listener) {
        this.listener = listener;
    }
    /**
     * This logs completion whatever the boolean value is; the no-argument a() does nothing.
     */
    @Override
    public void a(boolean b) {
        Log.i("TAG", "初始化完成");
    }

    @Override
    public void a() {

    }
}
