/*
 * ViewPager whose swiping can be switched off with the locked flag and whose page-change animation
 * can be forced either way by animalOnChange.
 */
package com.renrobex.yunmagpie.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CrosheViewPager extends ViewPager {

    public boolean locked = false;
    public Boolean animalOnChange;

    public CrosheViewPager(Context context) {
        super(context);
    }

    public CrosheViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isLocked() {
        return locked;
    }

    public void toggleLocked() {
        this.locked = !locked;
    }

    public Boolean getAnimalOnChange() {
        return animalOnChange;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While locked nothing is intercepted; an exception from the pager's own interception is
        // swallowed and also means no interception.
        if (!locked) {
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (Exception e) {
                // 拦截异常时不拦截事件
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A locked pager consumes no touches, so they are left to its parent.
        return !locked && super.onTouchEvent(ev);
    }


    public void setAnimalOnChange(Boolean animalOnChange) {
        this.animalOnChange = animalOnChange;
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // A null animalOnChange keeps the caller's smoothScroll; true or false overrides it.
        super.setCurrentItem(item, animalOnChange != null ? animalOnChange : smoothScroll);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
