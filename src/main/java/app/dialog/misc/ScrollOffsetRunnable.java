/*
 * Snap step that DateScrollRunnable posts when the stopped position is at most half a row past a
 * row boundary. It scrolls back by the remainder and selects that row.
 */
package app.dialog.misc;

import com.renrobex.yunmagpie.utils.dialog.DateView;

public class ScrollOffsetRunnable implements Runnable {
    public final int quotient;
    public final int remainder;
    public final DateScrollRunnable owner;

    public ScrollOffsetRunnable(DateScrollRunnable owner, int remainder, int quotient) {
        this.owner = owner;
        this.remainder = remainder;
        this.quotient = quotient;
    }

    @Override
    public void run() {
        // With itemHeight 50 and initialY 110, the remainder is 10, so this scrolls to 100 and the
        // next line selects row offset+2.
        this.owner.view.smoothScrollTo(0, this.owner.view.initialY - this.remainder);
        this.owner.view.selectedIndex = this.owner.view.offset + this.quotient;
        // The selection is reported right after the scroll is requested, in the same step.
        DateView.notifySelection(this.owner.view);
    }
}
