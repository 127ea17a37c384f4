package app.scan;

import android.app.Activity;

import com.renrobex.yunmagpie.scan.ScanMobileActivity;
import com.renrobex.yunmagpie.scan.ScanerTwoActivity;
import com.renrobex.yunmagpie.view.Preview;

/**
 * Which scanner screen is in the foreground: only it gets scan results. Called from onResume
 * (register / start) and onPause (unregister / stop); on resume a preview whose surface is still
 * there opens the camera again (the pause released it).
 */
public class ScanLifecycle {

    private static Activity current;

    public static void register(ScanerTwoActivity activity) {
        attach(activity, activity.preview);
    }

    public static void start(ScanMobileActivity activity) {
        attach(activity, activity.preview);
    }

    private static void attach(Activity activity, Preview preview) {
        current = activity;
        if (preview != null && preview.isSurfaceReady()) {
            preview.resume();
        }
    }

    public static void unregister() {
        current = null;
    }

    public static void stop() {
        current = null;
    }

    /** Whether results may go to this screen now. */
    static boolean isCurrent(Object screen) {
        return current == screen;
    }
}
