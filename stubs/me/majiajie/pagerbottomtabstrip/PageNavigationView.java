// Stand-in for PagerBottomTabStrip's PageNavigationView (library not served): a bottom bar of tabs, each an
// icon over a title; the selected tab shows its checked icon and the checked colour. material() gives the
// MaterialBuilder (addItem, setDefaultColor, and build, which lays out the tabs and returns the
// NavigationController).
package me.majiajie.pagerbottomtabstrip;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.listener.SimpleTabItemSelectedListener;

public class PageNavigationView extends FrameLayout {

    private final LinearLayout bar;
    private final List<int[]> icons = new ArrayList<>();
    private final List<SimpleTabItemSelectedListener> listeners = new ArrayList<>();
    private int defaultColor = 0xFF56565C;
    private int checkedColor;
    private int selected = -1;

    public PageNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorPrimary});
        checkedColor = a.getColor(0, 0xFF009688);
        a.recycle();
    }

    public MaterialBuilder material() {
        return new MaterialBuilder();
    }

    public void addSelectedListener(SimpleTabItemSelectedListener listener) {
        listeners.add(listener);
    }

    /** Selects tab index, as a tap on it does. */
    public void select(int index) {
        if (index < 0 || index >= bar.getChildCount() || index == selected) {
            return;
        }
        int old = selected;
        selected = index;
        for (int i = 0; i < bar.getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) bar.getChildAt(i);
            boolean on = i == index;
            ((ImageView) tab.getChildAt(0)).setImageResource(icons.get(i)[on ? 1 : 0]);
            ((TextView) tab.getChildAt(1)).setTextColor(on ? checkedColor : defaultColor);
            tab.setSelected(on);
        }
        for (SimpleTabItemSelectedListener listener : new ArrayList<>(listeners)) {
            listener.onSelected(index, old);
        }
    }

    public class MaterialBuilder {
        private final List<Object[]> items = new ArrayList<>();

        public MaterialBuilder addItem(int icon, int checkedIcon, String title) {
            items.add(new Object[]{icon, checkedIcon, title});
            return this;
        }

        /** The colour of titles not selected. */
        public MaterialBuilder setDefaultColor(int color) {
            defaultColor = color;
            return this;
        }

        public NavigationController build() {
            Context context = getContext();
            float dp = context.getResources().getDisplayMetrics().density;
            bar.removeAllViews();
            icons.clear();
            selected = -1;
            for (int i = 0; i < items.size(); i++) {
                Object[] item = items.get(i);
                icons.add(new int[]{(Integer) item[0], (Integer) item[1]});
                LinearLayout tab = new LinearLayout(context);
                tab.setOrientation(LinearLayout.VERTICAL);
                tab.setGravity(Gravity.CENTER);
                ImageView icon = new ImageView(context);
                icon.setImageResource((Integer) item[0]);
                tab.addView(icon, new LinearLayout.LayoutParams((int) (24 * dp), (int) (24 * dp)));
                TextView title = new TextView(context);
                title.setText((String) item[2]);
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                title.setTextColor(defaultColor);
                tab.addView(title);
                final int index = i;
                tab.setOnClickListener(v -> select(index));
                bar.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            }
            select(0);
            return new NavigationController(PageNavigationView.this);
        }
    }
}
