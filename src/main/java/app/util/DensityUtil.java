package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.View;

/**
 * Sizes on screen: dp to px, a view's size, the screen's size and the status bar's height.
 */
public class DensityUtil {

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /** dp to px with the system's display metrics. */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** {width, height} of the view as measured. */
    public static int[] getSize(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }

    /** The screen's width (which == 1) or height (which == 2) in px. */
    public static int getScreenSize(Activity activity, int which) {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        return which == 1 ? size.x : size.y;
    }

    public static int getScreenDimension(Activity activity, int which) {
        return getScreenSize(activity, which);
    }

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
