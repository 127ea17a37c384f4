/*
 * Makes the welfare float button draggable and tappable. A drag moves it with the finger, and
 * releasing snaps it to a screen edge. A press that never moved more than 3 pixels counts as a tap
 * and opens the real-name verification web page. The down point, the move point and the moved flag
 * live on the fragment and carry state between events.
 */
package app.ui.filter.callback;

import android.graphics.Point;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.renrobex.yunmagpie.base.BaseWebUrlActivity;
import com.renrobex.yunmagpie.ui.fragment.HomeFragment;

import app.base.AppConstants;
import app.util.ActivityNavigator;

/**
 * HomeFragment llWelfareFloat — 悬浮球拖拽 + 吸附 + 点击实名认证
 */
public class HomeTouchListener implements View.OnTouchListener {

    public final HomeFragment f;

    public HomeTouchListener(HomeFragment fragment) {
        f = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are stored so later deltas don't depend on the view's own
                // moving position.
                f.touchDownPoint = new Point((int) event.getRawX(), (int) event.getRawY());
                break;
            case MotionEvent.ACTION_MOVE:
                f.touchMovePoint = new Point((int) event.getRawX(), (int) event.getRawY());
                // Moving more than 3 px on either axis marks a drag. Once set, the flag stays set
                // until UP or CANCEL clears it.
                if (Math.abs(f.touchMovePoint.x - f.touchDownPoint.x) > 3 || Math.abs(f.touchMovePoint.y - f.touchDownPoint.y) > 3) {
                    f.isFloatMoved = true;
                }
                // Passes both the raw finger position and the offset from the down point.
                HomeFragment.moveFloatView(f, view, event.getRawX(), event.getRawY(), f.touchMovePoint.x - f.touchDownPoint.x, f.touchMovePoint.y - f.touchDownPoint.y);
                break;
            case MotionEvent.ACTION_UP:
                // The view snaps to an edge before the tap check, so it is snapped whether or not
                // the page opens.
                HomeFragment.snapToEdge(f, view, event.getRawX());
                if (!f.isFloatMoved) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", AppConstants.smrzUrl);
                    ActivityNavigator.startActivity(f.getActivity(), BaseWebUrlActivity.class, bundle);
                }
                // Cleared for the next gesture. Without this, one drag would suppress every later
                // tap.
                f.isFloatMoved = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                HomeFragment.snapToEdge(f, view, event.getRawX());
                f.isFloatMoved = false;
                break;
        }
        // Returning true consumes every event, which keeps the later MOVE and UP events coming to
        // this listener.
        return true;
    }
}
