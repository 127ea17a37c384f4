// Stand-in for MagicIndicator's UIUtil (net.lucode.hackware.magicindicator.buildins, library not served),
// under the app build's short name: a(context, dp) = dip2px.
package h.a.a.a.b;

import android.content.Context;

public final class b_2 {
    private b_2() {
    }

    public static int a(Context context, double dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }
}
