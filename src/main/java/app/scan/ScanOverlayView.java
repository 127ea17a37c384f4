/*
 * Draws the scanner overlay over the camera preview. draw dims everything outside the manager's
 * framing rect. It then either paints logoBitmap inside the frame, or draws four corner brackets
 * and a line across the frame's middle whose alpha steps through PULSE_ALPHAS. Each draw advances
 * the pulse one step and schedules a redraw of the frame area 100 ms later, but only while
 * CameraHandler has a handler. Once that handler is null, the animation stops on its own. With no
 * active manager or framing rect, only the default view content is drawn.
 */
package app.scan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.renrobex.yunmagpie.Enum.ScanPreviewMode;

/**
 * 扫描遮罩层视图
 */
@Deprecated
public class ScanOverlayView extends View {

    // This constant is the number of milliseconds between each frame of the
    // pulsing scan line animation (time between frames)
    private static final int PULSE_ANIMATION_DELAY = 100;

    // This array contains the alpha values for the pulsing scan line animation
    // (overall time = PULSE_ANIMATION_DELAY * number of array elements)
    public static final int[] PULSE_ALPHAS = {
            0, 64, 128, 192, 255, 192, 128, 64
    };

    public final int textColor = 0xFF01DB37;
    public final int warningColor = 0xFFE55C00;
    public final int cornerColor = 0xFF2A7DF3;
    public final int maskColor = 0xAA000000;

    public final String pauseHint = "暂停扫描,点我继续扫描";
    public final String processingHint = "正在处理中...";

    public final Paint paint;
    public final Paint textPaint;
    /**
     * When set, it replaces the brackets and the scan line, drawn at its own size from the frame's
     * top-left corner.
     */
    public Bitmap logoBitmap;
    public Rect frameRect;
    /**
     * An index into PULSE_ALPHAS that wraps with modulo, so it stays between 0 and 7.
     */
    public int pulseIndex;
    public Context context;

    public ScanOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.paint = new Paint();
        this.pulseIndex = 0;

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Converts 15 scaled pixels to device pixels plus 0.5. For example, scaledDensity 3 gives
        // 45.5 px.
        textPaint.setTextSize(15 * getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f);
        textPaint.setColor(textColor);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);


        if (BarcodeScanManager.getActiveInstance() == null) {
            return;
        }

        Rect framingRect = BarcodeScanManager.getActiveInstance().getFramingRect();
        if (framingRect == null) {
            return;
        }

        // The focus area is fetched only while frameRect is null. If the call throws, frameRect
        // stays null and the next draw tries again.
        if (frameRect == null) {
            try {
                frameRect = BarcodeScanManager.getActiveInstance().getFocusArea();
            } catch (Exception ex) {
                frameRect = null;
            }
        }

        final int width = canvas.getWidth();
        final int height = canvas.getHeight();

        if (framingRect != null) {

            // Four bands cover the canvas outside the frame: full-width strips above and below,
            // and side strips between them. The +1 on the right and bottom edges leaves the
            // frame's last column and row undimmed.
            paint.setColor(maskColor);

            // Dim areas outside of the frame
            canvas.drawRect(0, 0, width, framingRect.top, paint);
            canvas.drawRect(0, framingRect.top, framingRect.left, framingRect.bottom + 1, paint);
            canvas.drawRect(framingRect.right + 1, framingRect.top, width, framingRect.bottom + 1, paint);
            canvas.drawRect(0, framingRect.bottom + 1, width, height, paint);

            // 有图片时只绘制图片
            if (logoBitmap != null) {
                // Alpha is reset to opaque because setting maskColor left the paint at alpha 0xAA.
                paint.setAlpha(255);
                canvas.drawBitmap(logoBitmap, framingRect.left, framingRect.top, paint);
            } else {
                // Draw solid corners at each corner of the scan frame
                int parallelSideCornerWidth = (framingRect.right - framingRect.left) / 12;
                // The bracket length is the smaller of a twelfth of the frame width and a quarter
                // of its height. An 880x500 frame gives min(73, 125) = 73 px, drawn with a fixed
                // 15 px stroke.
                int parallelSideCornerHeight = (framingRect.bottom - framingRect.top) / 4;

                if (parallelSideCornerHeight < parallelSideCornerWidth)
                    parallelSideCornerWidth = parallelSideCornerHeight;

                int cornerStrokeWidth = 15;

                paint.setColor(cornerColor);
                // Top corners
                canvas.drawRect(framingRect.left, framingRect.top, framingRect.left + parallelSideCornerWidth, framingRect.top + cornerStrokeWidth, paint);
                canvas.drawRect(framingRect.right - parallelSideCornerWidth, framingRect.top, framingRect.right, framingRect.top + cornerStrokeWidth, paint);
                canvas.drawRect(framingRect.left, framingRect.top, framingRect.left + cornerStrokeWidth, framingRect.top + parallelSideCornerWidth, paint);
                canvas.drawRect(framingRect.right - cornerStrokeWidth, framingRect.top, framingRect.right, framingRect.top + parallelSideCornerWidth, paint);

                // Bottom corners
                canvas.drawRect(framingRect.left, framingRect.bottom - parallelSideCornerWidth, framingRect.left + cornerStrokeWidth, framingRect.bottom, paint);
                canvas.drawRect(framingRect.right - cornerStrokeWidth, framingRect.bottom - parallelSideCornerWidth, framingRect.right, framingRect.bottom, paint);
                canvas.drawRect(framingRect.left, framingRect.bottom - cornerStrokeWidth, framingRect.left + parallelSideCornerWidth, framingRect.bottom, paint);
                canvas.drawRect(framingRect.right - parallelSideCornerWidth, framingRect.bottom - cornerStrokeWidth, framingRect.right, framingRect.bottom, paint);


                ScanPreviewMode previewMode = BarcodeScanManager.getActiveInstance().getPreviewMode();
                // Mode 1 uses warningColor. Mode 0 and any other mode use textColor.
                int color = textColor;
                if (previewMode == ScanPreviewMode.ScanPreviewMode0) {
                    color = textColor;
                } else if (previewMode == ScanPreviewMode.ScanPreviewMode1) {
                    color = warningColor;
                }
                paint.setColor(color);

                if (CameraHandler.getHandler() != null) {
                    // setAlpha after setColor overrides the color's own alpha. Eight steps at 100
                    // ms each make one 800 ms pulse cycle.
                    paint.setAlpha(PULSE_ALPHAS[pulseIndex]);
                    pulseIndex = (pulseIndex + 1) % PULSE_ALPHAS.length;
                    int middle = framingRect.height() / 2 + framingRect.top;
                    // The line is 3 px tall around the frame's middle row, inset 2 px on the left
                    // and 1 px on the right.
                    canvas.drawRect(framingRect.left + 2, middle - 1, framingRect.right - 1, middle + 2, paint);

                    // Request another update at the animation interval, but don't repaint the entire viewfinder mask.
                    postInvalidateDelayed(PULSE_ANIMATION_DELAY, framingRect.left, framingRect.top, framingRect.right, framingRect.bottom);
                }
            }
        }
    }
}
