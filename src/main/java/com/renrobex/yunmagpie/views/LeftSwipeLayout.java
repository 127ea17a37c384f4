/*
 * Horizontal row with a full-width content child and a trailing menu child that a left swipe
 * reveals by scrolling the layout by up to the menu's width. dispatchTouchEvent keeps parents from
 * taking the gesture unless it turns vertical, onInterceptTouchEvent takes a mostly horizontal
 * move away from the children, and onTouchEvent drags the scroll and on release snaps open or
 * closed. The snaps run through a Scroller that computeScroll advances frame by frame, and state
 * records the target of the last snap or reset. Interception and dragging apply only with exactly
 * two children in horizontal orientation.
 */
package com.renrobex.yunmagpie.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

public class LeftSwipeLayout extends LinearLayout {

    public View menuView;
    /**
     * Runs the open and close animations; computeScroll reads its position each frame.
     */
    public Scroller scroller;

    /**
     * Position each drag step is measured from. Both onInterceptTouchEvent and onTouchEvent set it
     * on down, because an intercepted gesture never delivers its down event to onTouchEvent.
     */
    public float lastX;
    public float lastY;
    /**
     * Becomes true once a move passes the slop with more horizontal than vertical travel; it is
     * cleared on up or cancel.
     */
    public boolean dragging;
    public int touchSlop;

    /**
     * Down position used for interception checks, kept apart from downX and downY, which
     * dispatchTouchEvent uses to decide when to hand the gesture back to the parent.
     */
    public float interceptDownX;
    public float interceptDownY;
    public float downX;
    public float downY;

    /**
     * 菜单视图的状态: 开启，关闭
     */
    public int state = STATE_CLOSED;
    public static final int STATE_CLOSED = 0;
    public static final int STATE_OPEN = 1;

    public LeftSwipeLayout(Context context) {
        this(context, null);
    }

    public LeftSwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeftSwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        scroller = new Scroller(context);
        //获取最小滑动距离
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        //要求该LeftSwipeLayout必须有且只有两个子视图，且是横向排列
        if (getChildCount() != 2 || getOrientation() != HORIZONTAL)
            return;
        //设置内容视图宽度充满屏幕
        View contentView = getChildAt(0);
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        if (lp != null) {
            // The content takes the full row width, which pushes the menu past the right edge
            // until the layout scrolls.
            lp.width = LayoutParams.MATCH_PARENT;
        } else {
            contentView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT));
        }
        //获取菜单视图
        menuView = getChildAt(1);
    }

    /**
     * 设置视图为初始状态, 即view完全可见
     */
    public void reset() {
        // Jumps straight to the closed offset without animation.
        scrollTo(0, 0);
        state = STATE_CLOSED;
    }

    /**
     * 关闭侧边菜单
     */
    public void smoothClose() {
        // Animates from the current offset back to 0.
        scroller.startScroll(getScrollX(), 0, -getScrollX(), 0);
        state = STATE_CLOSED;
        postInvalidate();
    }

    /**
     * 开启侧边菜单
     */
    public void smoothOpen() {
        int menuViewWidth = menuView == null ? 0 : menuView.getWidth();
        // The target offset is the menu width; for example, at scroll 120 with a 300 px menu the
        // scroller travels 180 px.
        scroller.startScroll(getScrollX(), 0, menuViewWidth - getScrollX(), 0);
        state = STATE_OPEN;
        postInvalidate();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Each frame applies the scroller's current offset and schedules another frame until the
        // animation finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Parents may not take the gesture at first. They get it back only when a move is
                // at least as vertical as horizontal and its vertical part exceeds the slop.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = Math.abs(ev.getX() - downX);
                float deltaY = Math.abs(ev.getY() - downY);
                if (deltaX > deltaY) {
                    break;
                }
                if (deltaY > touchSlop) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //要求该LeftSwipeLayout必须有且只有两个子视图，且是横向排列
        if (getChildCount() != 2 || getOrientation() != HORIZONTAL)
            return false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                interceptDownX = ev.getX();
                interceptDownY = ev.getY();
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = Math.abs(ev.getX() - interceptDownX);
                float deltaY = Math.abs(ev.getY() - interceptDownY);
                // For example, with a slop of 8, a move of 20 px across and 5 down takes the
                // gesture from the children, who then receive a cancel.
                if (deltaX > deltaY && deltaX > touchSlop) {
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //要求该LeftSwipeLayout必须有且只有两个子视图，且是横向排列
        if (getChildCount() != 2 || getOrientation() != HORIZONTAL)
            return super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    // A finger landing mid-animation stops the snap, so dragging starts from the
                    // current offset.
                    scroller.abortAnimation();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                //拖动
                if (dragging) {
                    float deltaX = event.getX() - lastX;
                    //超过滑动范围区域, 不拦截事件
                    if (getScrollX() >= menuView.getWidth() && deltaX <= 0
                            || getScrollX() <= 0 && deltaX >= 0) {
                        return super.onTouchEvent(event);
                    }

                    // Moving the finger left makes deltaX negative and raises scrollX, which is
                    // then clamped to 0 through the menu width; for example, scrollX 100 with
                    // deltaX -30 gives 130.
                    int scrollX = (int) (getScrollX() - deltaX);
                    if (scrollX < 0) {
                        scrollX = 0;
                    } else if (scrollX > menuView.getWidth()) {
                        scrollX = menuView.getWidth();
                    }
                    scrollTo(scrollX, 0);
                    lastX = event.getX();
                }
                //点击
                else {
                    float dX = Math.abs(event.getX() - lastX);
                    float dY = Math.abs(event.getY() - lastY);
                    //在X, Y轴上滑动距离大于最小滑动距离, 并且X轴上滑动的距离更大, 判定为拖动
                    if ((dX > touchSlop || dY > touchSlop) && dX > dY) {
                        dragging = true;
                        // Resetting lastX keeps the slop distance out of the first drag step.
                        lastX = event.getX();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // With a 300 px menu, an open row closes below 200 px and a closed row opens
                    // from 100 px, so a drag of about a third of the menu width toggles it either
                    // way.
                    if (state == STATE_OPEN) {
                        //滑动距离小于menuView的宽度2/3, 将menuView关闭
                        if (getScrollX() < menuView.getWidth() * 2 / 3) {
                            smoothClose();
                        } else {
                            smoothOpen();
                        }
                    } else {
                        //滑动距离小于menuView的宽度/3, 将menuView关闭
                        if (getScrollX() < menuView.getWidth() / 3) {
                            smoothClose();
                        } else {
                            smoothOpen();
                        }
                    }
                    dragging = false;
                }
                break;
        }
        // Every event is consumed here, so the layout keeps receiving the rest of the gesture
        // after the down.
        return true;
    }

    /**
     * 获取菜单视图的状态: 开启，关闭
     */
    public int getState() {
        return state;
    }
}
