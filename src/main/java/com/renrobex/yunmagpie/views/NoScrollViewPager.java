package com.renrobex.yunmagpie.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ViewPager whose pages can be swiped only while scrollable (CrosheViewPager's lock); otherwise
 * pages change through setCurrentItem only.
 */
public class NoScrollViewPager extends CrosheViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        setLocked(!scrollable);
    }
}
