// Stand-in for blankj AndroidUtilCode's com.blankj.utilcode.util.ActivityUtils (library not served):
// startActivity(activity, cls) / startActivity(extras, activity, cls).
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static void startActivity(Activity activity, Class<? extends Activity> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    public static void startActivity(Bundle extras, Activity activity, Class<? extends Activity> cls) {
        Intent intent = new Intent(activity, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
    }
}
