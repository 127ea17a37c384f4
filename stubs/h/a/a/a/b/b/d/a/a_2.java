// Stand-in for MagicIndicator's BadgePagerTitleView (library not served), under the app build's short
// name: a frame around a tab title (setInnerPagerTitleView) that passes selection on to it.
package h.a.a.a.b.b.d.a;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import h.a.a.a.b.b.a.d_2;

public class a_2 extends FrameLayout implements d_2 {
    private d_2 inner;

    public a_2(Context context) {
        super(context);
    }

    public void setInnerPagerTitleView(d_2 title) {
        removeAllViews();
        inner = title;
        if (title instanceof View) {
            addView((View) title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (inner != null) {
            inner.onSelected(index, totalCount);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (inner != null) {
            inner.onDeselected(index, totalCount);
        }
    }
}
