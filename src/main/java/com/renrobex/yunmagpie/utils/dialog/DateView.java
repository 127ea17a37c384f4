/*
 * ScrollView wheel of single-line text rows stacked in one LinearLayout. setItems pads the list
 * with offset blank rows at each end and builds one TextView per entry; the first view built
 * measures the row height and sizes both the inner layout and the wheel to offset*2+1 rows. Every
 * scroll change recolours the rows so the one in the middle stands out. When the finger lifts,
 * scrollerTask, a DateScrollRunnable made for this view, is posted after checkDelay ms, and
 * notifySelection reports selectedIndex with its text.
 */
package com.renrobex.yunmagpie.utils.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.dialog.misc.DateDividerDrawable;
import app.dialog.misc.DateScrollRunnable;
import app.dialog.misc.DateScrollToRunnable;
import app.util.DensityUtil;

/**
 * Scrolling wheel of text rows: offset empty rows pad each end so the first and last items can
 * sit in the middle row, which is the selected one (marked by two lines). When a scroll stops, the
 * wheel snaps to a row and tells its listener the selected index (counting the padding) and item.
 */
public class DateView extends ScrollView {

    /**
     * Must be set before setItems, since the padding rows and the wheel height are computed from
     * it there; 1 gives three visible rows.
     */
    public int offset = 1;
    /**
     * Counts the padding rows, so with offset 1 the value 1 is the first real item.
     */
    public int selectedIndex = 1;
    public int initialY;
    public int itemHeight = 0;
    public int viewWidth;
    /**
     * Milliseconds between finger release and the run of scrollerTask.
     */
    public int checkDelay = 50;
    public Runnable scrollerTask;
    public Paint paint;
    private final LinearLayout views;
    private List<String> items;
    private DateValueListener listener;

    public DateView(Context context) {
        this(context, null);
    }

    public DateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
        scrollerTask = new DateScrollRunnable(this);
    }

    /**
     * Told the selected index (padding rows included) and its text when the wheel settles.
     */
    public static abstract class DateValueListener {
        public abstract void onValueSelected(int index, String item);
    }

    public void setOnWheelViewListener(DateValueListener listener) {
        this.listener = listener;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        // Works on a copy, so the caller's list is not padded: [a, b] with offset 1 becomes ["",
        // a, b, ""].
        items = new ArrayList<>(list);
        for (int i = 0; i < offset; i++) {
            items.add(0, "");
            items.add("");
        }
        views.removeAllViews();
        for (String item : items) {
            views.addView(createView(item));
        }
        // Scroll position 0 puts the first real item, at row offset, in the middle.
        refreshItemView(0);
    }

    private TextView createView(String item) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tv.setText(item);
        tv.setGravity(Gravity.CENTER);
        int padding = DensityUtil.dpToPx(getContext(), 15);
        tv.setPadding(padding, padding, padding, padding);
        // Only the first view created measures; after that itemHeight is non-zero, so later
        // setOffset or setItems calls do not resize the wheel.
        if (itemHeight == 0) {
            itemHeight = DensityUtil.getSize(tv)[1];
            // With a 60 px row and offset 1 the content and the wheel are both 180 px high.
            views.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight * (offset * 2 + 1)));
            ViewGroup.LayoutParams params = getLayoutParams();
            // A view without layout params yet gets new ones, full width with the height set just
            // below.
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            }
            params.height = itemHeight * (offset * 2 + 1);
            setLayoutParams(params);
        }
        return tv;
    }

    /** Colours the row in the middle as selected. */
    private void refreshItemView(int y) {
        if (itemHeight == 0) {
            return;
        }
        // Rounds to the nearest row: itemHeight 60, offset 1 and y 100 give 100/60 = 1 plus 1 = 2,
        // and the remainder 40 is more than 30, so row 3 is highlighted.
        int position = y / itemHeight + offset;
        if (y % itemHeight > itemHeight / 2) {
            position++;
        }
        for (int i = 0; i < views.getChildCount(); i++) {
            TextView itemView = (TextView) views.getChildAt(i);
            itemView.setTextColor(i == position ? Color.parseColor("#0288ce") : Color.parseColor("#bbbbbb"));
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        refreshItemView(t);
    }

    /** Top and bottom of the selected (middle) row. */
    public static int[] getSelectedAreaBorder(DateView view) {
        // Measured from the top of the visible wheel: itemHeight 60 and offset 1 give [60, 120].
        return new int[]{view.itemHeight * view.offset, view.itemHeight * (view.offset + 1)};
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        // The paint is made on the first call only; the drawable passed in is ignored and a
        // DateDividerDrawable for this view is set instead.
        if (paint == null) {
            paint = new Paint();
            paint.setColor(Color.parseColor("#83cde6"));
            paint.setStrokeWidth(DensityUtil.dpToPx(getContext(), 1f));
        }
        super.setBackgroundDrawable(new DateDividerDrawable(this));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        // viewWidth is stored before the background is rebuilt, so the new drawable is created
        // after the width is known.
        setBackgroundDrawable(null);
    }

    /** Tells the listener the selected index and item. */
    public static void notifySelection(DateView view) {
        if (view.listener != null) {
            // Looks up the padded list with the padded index, so setItems must have run first.
            view.listener.onValueSelected(view.selectedIndex, view.items.get(view.selectedIndex));
        }
    }

    /** Selects the item at position (not counting the padding rows). */
    public void setSeletion(int position) {
        // Position 0 with offset 1 stores 1; the scroll itself is posted and runs later on the
        // view's message queue.
        selectedIndex = position + offset;
        post(new DateScrollToRunnable(this, position));
    }

    @Override
    public void fling(int velocityY) {
        // Flings travel with a third of the reported speed, so one swipe moves the wheel a shorter
        // way.
        super.fling(velocityY / 3);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Records the scroll position at release before scheduling scrollerTask; the event
            // still goes on to ScrollView so scrolling and flings work as usual.
            initialY = getScrollY();
            postDelayed(scrollerTask, checkDelay);
        }
        return super.onTouchEvent(ev);
    }
}
