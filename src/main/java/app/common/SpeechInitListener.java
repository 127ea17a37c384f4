/*
 * Speech SDK initialization listener that keeps the app reference and ignores the status code it
 * receives.
 */
package app.common;

import com.iflytek.cloud.InitListener;
import com.renrobex.yunmagpie.YunMagpieApp;

public class SpeechInitListener implements InitListener {
    public final YunMagpieApp app;

    public SpeechInitListener(YunMagpieApp app) {
        this.app = app;
    }

    @Override
    public void onInit(int i) {

    }
}
