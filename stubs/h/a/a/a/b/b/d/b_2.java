// Stand-in for MagicIndicator's ColorTransitionPagerTitleView (library not served), under the app build's
// short name: a tab title in the normal colour, in the selected colour while its page is selected.
package h.a.a.a.b.b.d;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import h.a.a.a.b.b.a.d_2;

public class b_2 extends TextView implements d_2 {
    private int normalColor;
    private int selectedColor;

    public b_2(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
        setSingleLine();
    }

    public void setNormalColor(int color) {
        normalColor = color;
        if (!isSelected()) {
            setTextColor(color);
        }
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        if (isSelected()) {
            setTextColor(color);
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setSelected(true);
        setTextColor(selectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setSelected(false);
        setTextColor(normalColor);
    }
}
