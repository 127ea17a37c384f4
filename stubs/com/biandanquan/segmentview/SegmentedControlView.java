// Stand-in for SegmentedControlView (com.biandanquan.segmentview, library not served): a row of segments,
// one selected at a time. The segment titles come from the layout's android:entries (a string array);
// the first is selected at start. Tapping another segment selects it and tells the listener a_2
// a(previous title, new title) (setOnSelectionChangedListener).
package com.biandanquan.segmentview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SegmentedControlView extends LinearLayout {

    public interface a_2 {
        void a(String previous, String current);
    }

    private a_2 listener;
    private int selected = -1;
    private final int accent;

    public SegmentedControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray theme = context.obtainStyledAttributes(new int[]{android.R.attr.colorPrimary});
        accent = theme.getColor(0, 0xFF3F51B5);
        theme.recycle();
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
        CharSequence[] titles = a.getTextArray(0);
        a.recycle();
        if (titles != null) {
            for (int i = 0; i < titles.length; i++) {
                TextView segment = new TextView(context);
                segment.setText(titles[i]);
                segment.setGravity(Gravity.CENTER);
                final int index = i;
                segment.setOnClickListener(v -> select(index));
                addView(segment, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            }
            select(0);
        }
    }

    public void setOnSelectionChangedListener(a_2 listener) {
        this.listener = listener;
    }

    private void select(int index) {
        if (index == selected || index >= getChildCount()) {
            return;
        }
        String previous = selected < 0 ? null : ((TextView) getChildAt(selected)).getText().toString();
        selected = index;
        for (int i = 0; i < getChildCount(); i++) {
            TextView segment = (TextView) getChildAt(i);
            boolean on = i == index;
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(on ? accent : Color.TRANSPARENT);
            bg.setStroke(1, accent);
            segment.setBackground(bg);
            segment.setTextColor(on ? Color.WHITE : accent);
            segment.setSelected(on);
        }
        if (previous != null && listener != null) {
            listener.a(previous, ((TextView) getChildAt(index)).getText().toString());
        }
    }
}
