/*
 * Draws the two horizontal divider lines that frame a DateView's selected row, using that view's
 * width, selected-area borders and paint.
 */
package app.dialog.misc;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

import com.renrobex.yunmagpie.utils.dialog.DateView;

public class DateDividerDrawable extends Drawable {
    public final DateView view;

    public DateDividerDrawable(DateView view) {
        this.view = view;
    }

    @Override
    public void draw(Canvas canvas) {
        // Each line spans the middle two thirds of the view; for a viewWidth of 600 it runs from x
        // 100 to x 500, here at the top border (index 0) and below at the bottom border (index 1).
        canvas.drawLine((float) (this.view.viewWidth * 1 / 6), DateView.getSelectedAreaBorder(this.view)[0], (float) (this.view.viewWidth * 5 / 6), DateView.getSelectedAreaBorder(this.view)[0], this.view.paint);
        canvas.drawLine((float) (this.view.viewWidth * 1 / 6), DateView.getSelectedAreaBorder(this.view)[1], (float) (this.view.viewWidth * 5 / 6), DateView.getSelectedAreaBorder(this.view)[1], this.view.paint);
    }

    /**
     * Alpha and color filter are ignored; the lines always use the view's paint as it is.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    @Override
    public int getOpacity() {
        return 0;
    }
}
