/*
 * Polls a DateView's scroll position until it stops, then snaps it to the nearest row and reports
 * the selection.
 */
package app.dialog.misc;

import com.renrobex.yunmagpie.utils.dialog.DateView;

public class DateScrollRunnable implements Runnable {
    public final DateView view;

    public DateScrollRunnable(DateView view) {
        this.view = view;
    }

    @Override
    public void run() {
        int top = this.view.getScrollY();
        // initialY holds the position from the previous check, so equal values mean scrolling has
        // stopped.
        if (this.view.initialY - top == 0) {
            int remainder = this.view.initialY % this.view.itemHeight;
            // itemHeight must be nonzero. With itemHeight 50, initialY 130 gives quotient 2 and
            // remainder 30, above 25, so it snaps forward to 150 and row offset+3. initialY 110
            // gives remainder 10 and snaps back to 100, row offset+2.
            int quotient = this.view.initialY / this.view.itemHeight;
            if (remainder == 0) {
                this.view.selectedIndex = this.view.offset + quotient;
                DateView.notifySelection(this.view);
            } else if (remainder > this.view.itemHeight / 2) {
                this.view.post(new ScrollRemainderRunnable(this, remainder, quotient));
            } else {
                this.view.post(new ScrollOffsetRunnable(this, remainder, quotient));
            }
        } else {
            // Still moving: remember this position and check again after checkDelay.
            this.view.initialY = this.view.getScrollY();
            this.view.postDelayed(this.view.scrollerTask, this.view.checkDelay);
        }
    }
}
