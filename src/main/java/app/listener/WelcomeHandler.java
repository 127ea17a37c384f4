/*
 * Routes away from the welcome screen when this handler receives any message; the message content
 * is not read. With no stored token it opens GuideActivity if the guide has not been shown,
 * otherwise PhoneLoginActivity. With a token it opens HomeActivity. In every case WecomeActivity
 * is finished afterwards.
 */
package app.listener;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.renrobex.yunmagpie.ui.activity.GuideActivity;
import com.renrobex.yunmagpie.ui.activity.HomeActivity;
import com.renrobex.yunmagpie.ui.activity.PhoneLoginActivity;
import com.renrobex.yunmagpie.ui.activity.WecomeActivity;

import app.util.ActivityNavigator;
import app.util.UserPrefs;

public class WelcomeHandler extends Handler {
    public final WecomeActivity activity;

    public WelcomeHandler(WecomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
        if (TextUtils.isEmpty(UserPrefs.getToken())) {
            if (!UserPrefs.isGuideShown()) {
                ActivityNavigator.start((Context) activity, GuideActivity.class);
            } else {
                ActivityNavigator.start((Context) activity, PhoneLoginActivity.class);
            }
        } else {
            ActivityNavigator.start((Context) activity, HomeActivity.class);
        }
        activity.finish();
    }
}
