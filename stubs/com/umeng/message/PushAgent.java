// Stand-in for UMeng push's PushAgent (vendor SDK, not served), a local push service with no server:
// register() gives this install a device token (made once and kept in the app's preferences) once
// UMConfigure.init has run; addAlias(alias, type) binds an alias of that type to the registered device.
// Answers arrive on the main looper. getRegistrationId() / getAlias(type) show the state.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.commonsdk.UMConfigure;

import java.security.SecureRandom;

public class PushAgent {
    private static PushAgent instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final SharedPreferences prefs;
    private String deviceToken;

    private PushAgent(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("umeng_push_standin", Context.MODE_PRIVATE);
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void register(final IUmengRegisterCallback callback) {
        if (!UMConfigure.isInitialized()) {
            main.post(() -> callback.onFailure("-1", "UMConfigure.init has not been called"));
            return;
        }
        String token = prefs.getString("device_token", null);
        if (token == null) {
            byte[] bytes = new byte[22];
            new SecureRandom().nextBytes(bytes);
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b));
            }
            token = sb.toString();
            prefs.edit().putString("device_token", token).apply();
        }
        deviceToken = token;
        final String result = token;
        main.post(() -> callback.onSuccess(result));
    }

    public void addAlias(String alias, String type, final UTrack.ICallBack callback) {
        final boolean ok;
        final String message;
        if (deviceToken == null) {
            ok = false;
            message = "device not registered";
        } else if (alias == null || alias.isEmpty() || type == null || type.isEmpty()) {
            ok = false;
            message = "alias or type is empty";
        } else {
            prefs.edit().putString("alias_" + type, alias).apply();
            ok = true;
            message = "success";
        }
        if (callback != null) {
            main.post(() -> callback.onMessage(ok, message));
        }
    }

    public String getRegistrationId() {
        return deviceToken;
    }

    public String getAlias(String type) {
        return prefs.getString("alias_" + type, null);
    }
}
