/*
 * Self-animating spinner: each onDraw draws a 270-degree round-capped arc in a 40 dp square
 * centred in the view, advances the start angle by 10 degrees, and schedules another redraw 30 ms
 * later, so the arc keeps turning for as long as the view is drawn.
 */
package com.renrobex.yunmagpie.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Loading spinner: an arc turning round the centre, in the colour given by setColor.
 */
public class LoadingView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float angle;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // 4 dp in pixels; the round cap and stroke style set above make an open arc rather than a
        // filled wedge.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = 40 * getResources().getDisplayMetrics().density;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
        canvas.drawArc(oval, angle, 270, false, paint);
        // The modulo keeps the angle in 0 to 359: 350 + 10 wraps to 0, so a full turn takes 36
        // frames, about 1.1 s at 30 ms each.
        angle = (angle + 10) % 360;
        // Each draw schedules the next one, which is what drives the animation; no timer or
        // animator is used.
        postInvalidateDelayed(30);
    }
}
