// Stand-in for MagicIndicator's CommonNavigatorAdapter (library not served), under the app build's short
// name: a() = getCount, a(context, index) = getTitleView, a(context) = getIndicator.
package h.a.a.a.b.b.a;

import android.content.Context;

public abstract class a_2 {
    public abstract int a();

    public abstract d_2 a(Context context, int index);

    public abstract c_2 a(Context context);
}
