/*
 * Draws a voice level meter: a microphone bitmap centred in the view, with matching bars mirrored
 * on each side whose heights follow recent levels. pushLevel appends a level, trims the oldest
 * entries to fit maxBars and invalidates the view so draw runs again. draw recomputes maxBars from
 * the current width on each pass, so the trim in pushLevel uses the bar count from the most recent
 * draw.
 */
package com.renrobex.yunmagpie.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.renrobex.yunmagpie.R;

import io.reactivex.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

public class VoiceView extends View {

    public Paint paint;
    public int maxBars = 6;// 最多显示条数
    /**
     * Recent levels, oldest first. Seeded with six zeros in init so bars show before any level
     * arrives.
     */
    public List<Integer> levels = new ArrayList<>();

    public VoiceView(Context context) {
        super(context);
        init();
    }

    public VoiceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setColor(Color.GREEN);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2);
        levels.add(0);
        levels.add(0);
        levels.add(0);
        levels.add(0);
        levels.add(0);
        levels.add(0);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        int width = getWidth();
        int height = getHeight();

        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.mic);

        Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        //居中对齐
        Rect des = new Rect(width / 2 - bitmap.getWidth() / 3, height / 2 - bitmap.getHeight() / 3,
                width / 2 + bitmap.getWidth() / 3, height / 2 + bitmap.getHeight() / 3);
        canvas.drawBitmap(bitmap, src, des, paint);

        int aWidth = 20;// 柱宽
        int aMargin = 7;// 柱间隔
        int bitmapWidth = bitmap.getWidth() / 3;// 声音图标半宽
        // How many bars fit between the icon edge and the view edge, e.g. width 400 and a 90-pixel
        // bitmap give bitmapWidth 30 and (200 - 30) / 27 = 6.
        maxBars = (width / 2 - bitmapWidth) / (aWidth + aMargin);
        // Pixels per level unit. With height 200, dis is 1.2, so a level of 50 gives a half-height
        // of 40 + 60 = 100 and the bar fills the full height.
        float dis = (float) (height - 80) / (float) 100;
        for (int i = 0; i < levels.size(); i++)// 绘制对应的条数
        {
            // Bar i sits i + 1 bar widths and i gaps out from the icon edge; with the numbers
            // above, i = 0 gives left 150 and i = 1 gives left 123.
            int left = (width / 2 - bitmapWidth) - aWidth * (i + 1) - aMargin * i;// 左侧柱
            int right = (width / 2 + bitmapWidth) + aWidth * (i + 1) + aMargin * i;// 右侧柱
            int y = height / 2;// 垂直中心
            float level = 40;
            // Reading from the end puts the newest level at i = 0, next to the icon. Zero or
            // negative levels keep the 40-pixel minimum half-height.
            if (levels.get(levels.size() - i - 1) > 0) {
                level += levels.get(levels.size() - i - 1) * dis;
            }
            canvas.drawRect(new RectF(left, y - level, left + aWidth, y + level), paint);
            canvas.drawRect(new RectF(right - aWidth, y - level, right, y + level), paint);
        }
    }

    public synchronized void pushLevel(int level) {
        // Drops the oldest entries until one slot is left under maxBars. If maxBars is 0 or less
        // the list empties, so it then holds only the new level.
        while (!levels.isEmpty() && levels.size() > maxBars - 1) {
            levels.remove(0);
        }
        levels.add(level);
        this.invalidate();
    }
}
