/*
 * Draws a barcode-scanning overlay over the framing rectangle supplied by the active
 * BarcodeScanManager. It dims everything outside a rounded rectangle, then draws corner brackets
 * in a highlight-dependent color and a blinking green line across the middle. Each drawn frame
 * schedules another redraw of the frame region 100 ms later, which animates the line.
 */
package app.preview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.view.View;

import app.scan.BarcodeScanManager;

public class ScanFrameView extends View {
    /**
     * Corner color while highlighted is true; inactiveColor is used otherwise.
     */
    public int activeColor = 0xFF01D2FF;
    public int inactiveColor = 0xFF2A7DF3;
    public final int accentColor = 0xFFE55C00;
    public final int defaultStrokeColor = 0xFF2A7DF3;
    public final int overlayColor = 0xAA000000;
    /**
     * Shared across draw steps, and its color, width and alpha are reset within each frame.
     */
    public Paint paint;
    public float strokeWidth;
    public boolean highlighted = false;
    public Path clipPath = new Path();
    public RectF frameRect = new RectF();
    /**
     * Radius and bracket length are raw pixels, not scaled by density.
     */
    public float cornerRadius = 12;
    public float cornerLength = 40;

    /**
     * Advances once per frame through 8 alpha steps. At 100 ms per frame, one fade cycle takes
     * about 0.8 s, and step 0 makes the line invisible.
     */
    public int alphaIndex = 0;
    public static final int[] alphaTable = new int[]{
            0, 64, 128, 192, 255, 192, 128, 64
    };

    public Context context;

    public ScanFrameView(Context context) {
        super(context);
        float displayDensity = getResources().getDisplayMetrics().density;
        if (Build.VERSION.SDK_INT > 11) {
            // Switches to a software layer so that the canvas path clip in onDraw is rendered in
            // software.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // 4 dp in pixels; for example, density 3 gives 12 px.
        strokeWidth = 4 * displayDensity;

        paint = new Paint();
        paint.setColor(0xAA000000);
        this.context = context;
    }

    @Override
    public void onDraw(Canvas canvas) {
        BarcodeScanManager manager = BarcodeScanManager.getActiveInstance();
        // Without a manager the method returns without rescheduling, so animation stops until
        // something else invalidates the view.
        if (manager == null) return;
        final Rect frame = manager.getFramingRect();
        if (frame == null) {
            // The frame is not known yet, so the whole view retries in 100 ms.
            postInvalidateDelayed(100);
            return;
        }

        clipPath.reset();
        frameRect.set(frame.left, frame.top, frame.right, frame.bottom);
        clipPath.addRoundRect(frameRect, cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.save();
        // A DIFFERENCE clip limits the dim fill to the area outside the rounded frame.
        canvas.clipPath(clipPath, Region.Op.DIFFERENCE);
        canvas.drawColor(0xAA_0000_00);

        canvas.drawRoundRect(frameRect, cornerRadius, cornerRadius, paint);
        canvas.restore();

//   画四角
        if (highlighted) {
            paint.setColor(activeColor);
        } else {
            paint.setColor(inactiveColor);
        }
        paint.setStrokeWidth(strokeWidth);
        // Each corner gets two lines inset by half the stroke so they stay inside the rectangle.
        // Example: stroke 12 and left 100 give a top line at y = top + 6 from x 100 to 146, and a
        // vertical line at x = 106.
        canvas.drawLine(frameRect.left, frameRect.top + strokeWidth / 2, frameRect.left + cornerLength + strokeWidth / 2, frameRect.top + strokeWidth / 2, paint);
        canvas.drawLine(frameRect.left + strokeWidth / 2, frameRect.top + strokeWidth / 2, frameRect.left + strokeWidth / 2, frameRect.top + cornerLength + strokeWidth / 2, paint);

        canvas.drawLine(frameRect.right - cornerLength - strokeWidth / 2, frameRect.top + strokeWidth / 2, frameRect.right, frameRect.top + strokeWidth / 2, paint);
        canvas.drawLine(frameRect.right - strokeWidth / 2, frameRect.top + strokeWidth / 2, frameRect.right - strokeWidth / 2, frameRect.top + cornerLength + strokeWidth / 2, paint);

        canvas.drawLine(frameRect.right - cornerLength - strokeWidth / 2, frameRect.bottom - strokeWidth / 2, frameRect.right, frameRect.bottom - strokeWidth / 2, paint);
        canvas.drawLine(frameRect.right - strokeWidth / 2, frameRect.bottom - cornerLength - strokeWidth / 2, frameRect.right - strokeWidth / 2, frameRect.bottom - strokeWidth / 2, paint);

        canvas.drawLine(frameRect.left, frameRect.bottom - strokeWidth / 2, frameRect.left + cornerLength + strokeWidth / 2, frameRect.bottom - strokeWidth / 2, paint);
        canvas.drawLine(frameRect.left + strokeWidth / 2, frameRect.bottom - cornerLength - strokeWidth / 2, frameRect.left + strokeWidth / 2, frameRect.bottom - strokeWidth / 2, paint);

//      画扫描线
        paint.setColor(0xFF00FF00);
        paint.setStrokeWidth(1);
        paint.setAlpha(alphaTable[alphaIndex]);
        alphaIndex = (alphaIndex + 1) % alphaTable.length;
        float middle = frameRect.top + (frameRect.bottom - frameRect.top) / 2;
        canvas.drawLine(frameRect.left, middle, frameRect.right, middle, paint);

        // Only the frame region is invalidated, which keeps the blinking line animating.
        postInvalidateDelayed(100, frame.left, frame.top, frame.right, frame.bottom);
    }
}
