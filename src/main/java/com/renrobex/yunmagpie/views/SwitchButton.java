/*
 * Toggle drawn by hand: CompoundButton keeps the checked state and toggles it on click, and onDraw
 * paints a pill-shaped track, green when checked and grey otherwise, with a white knob at the
 * right end when checked and the left end when not.
 */
package com.renrobex.yunmagpie.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * Toggle switch: a rounded track (green when on, grey when off) with a white knob at the right
 * or left end. A tap toggles it.
 */
public class SwitchButton extends CompoundButton {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // Removes the default check box image and background, so only what onDraw paints is
        // visible.
        setButtonDrawable(null);
        setBackground(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 50 by 30 dp; resolveSize gives way to an exact size from the parent or caps the
        // request at its limit.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        float radius = height / 2f;
        track.set(0, 0, getWidth(), height);
        paint.setColor(isChecked() ? Color.parseColor("#4CD964") : Color.parseColor("#E5E5E5"));
        canvas.drawRoundRect(track, radius, radius, paint);
        paint.setColor(Color.WHITE);
        // The knob is a little smaller than the track's half height: height 60 gives radius 30 and
        // knob 26, leaving a 4 px rim.
        float knob = radius - height / 15f;
        // The knob's centre sits one radius in from the chosen end, so it touches the rounded end
        // of the track.
        canvas.drawCircle(isChecked() ? getWidth() - radius : radius, radius, knob, paint);
    }
}
