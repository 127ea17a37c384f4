/*
 * Vertical picker that shows a window of rows centred on currentItem and lets a vertical drag move
 * the selection. Each change of adapter, window size or selection calls rebuild, which drops every
 * child and re-adds one fixed-height row per slot, filling slots outside the adapter's range with
 * blank views. The view takes all touch events itself; each full itemHeight of finger travel
 * becomes one step. setCurrentItemWithCount clamps the target and tells change listeners only when
 * the index really changes, while scroll listeners hear a start on press and a finish on release
 * or cancel.
 */
package com.renrobex.yunmagpie.customtime.view.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import birthday.picker.wheel.WheelChangeListener;
import birthday.picker.wheel.WheelScrollListener;
import birthday.picker.wheel.adapter.AbstractWheelAdapter;

/**
 * Wheel picker: shows the visible items around the current one (current in the middle). Dragging
 * moves the current item one step per item height; changes and drags are reported to the listeners.
 */
public class WheelView extends LinearLayout {

    private AbstractWheelAdapter adapter;
    private int visibleItems = 5;
    private int currentItem = 0;
    private final List<WheelChangeListener> changingListeners = new ArrayList<>();
    private final List<WheelScrollListener> scrollingListeners = new ArrayList<>();
    /**
     * Set once from 40 dp at construction and used for every row and for the drag step; at density
     * 2 it is 80 px.
     */
    private final int itemHeight;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
    }

    public void setViewAdapter(AbstractWheelAdapter adapter) {
        this.adapter = adapter;
        rebuild();
    }

    public void setVisibleItems(int count) {
        this.visibleItems = count;
        rebuild();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        setCurrentItemWithCount(count, index);
    }

    /** Makes index (kept within 0..count-1) the current item. */
    public void setCurrentItemWithCount(int count, int index) {
        if (count == 0) {
            return;
        }
        // Clamps into range: with count 10, index -3 becomes 0 and index 12 becomes 9.
        index = Math.max(0, Math.min(index, count - 1));
        // The same index still rebuilds the rows but fires no change listener.
        if (index == currentItem) {
            rebuild();
            return;
        }
        int old = currentItem;
        currentItem = index;
        rebuild();
        for (WheelChangeListener listener : changingListeners) {
            listener.onChanged(this, old, currentItem);
        }
    }

    public void addChangingListener(WheelChangeListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(WheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private void rebuild() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        // Empties the adapter's getItemViews collection before the rows ask it for views again.
        adapter.getItemViews().clear();
        // The loop covers 2*half+1 slots, so visibleItems 4 still gives 5 rows; with 5 items shown
        // and currentItem 0, i runs from -2 to 2 and the first two slots are blank views.
        int half = visibleItems / 2;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            View item = i >= 0 && i < adapter.getItemsCount() ? adapter.getItemView(i, null, this) : new View(getContext());
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true keeps every touch away from the row views, so drags always reach
        // onTouchEvent below.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                for (WheelScrollListener listener : scrollingListeners) {
                    listener.onScrollingStarted(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // The cast truncates toward zero: with itemHeight 80 a drag of 170 px down gives 2
                // steps, and moving down lowers the index because steps is subtracted.
                int steps = (int) ((event.getY() - lastY) / itemHeight);
                if (steps != 0) {
                    // Only the distance used for whole steps is consumed, so the 10 px left over
                    // in the example counts toward the next step.
                    lastY += steps * itemHeight;
                    // At either end the clamp keeps the index where it is, but lastY has still
                    // moved on.
                    setCurrentItem(currentItem - steps);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                for (WheelScrollListener listener : scrollingListeners) {
                    listener.onScrollingFinished(this);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
