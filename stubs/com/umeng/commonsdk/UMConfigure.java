// Stand-in for UMeng's common SDK UMConfigure (vendor SDK, not served): init records the app key,
// channel, device type and push secret the push stand-in needs.
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static String appKey;
    private static String pushSecret;

    private UMConfigure() {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
        UMConfigure.pushSecret = pushSecret;
    }

    /** True once init has been given an app key and a push secret. */
    public static boolean isInitialized() {
        return appKey != null && !appKey.isEmpty() && pushSecret != null && !pushSecret.isEmpty();
    }
}
