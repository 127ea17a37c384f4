/*
 * Snap step that DateScrollRunnable posts when the stopped position is more than half a row past a
 * boundary. It scrolls forward to the next row and selects it.
 */
package app.dialog.misc;

import com.renrobex.yunmagpie.utils.dialog.DateView;

public class ScrollRemainderRunnable implements Runnable {
    public final int quotient;
    public final int remainder;
    public final DateScrollRunnable owner;

    public ScrollRemainderRunnable(DateScrollRunnable owner, int remainder, int quotient) {
        this.owner = owner;
        this.remainder = remainder;
        this.quotient = quotient;
    }

    @Override
    public void run() {
        // initialY 130 with remainder 30 and itemHeight 50 gives 130 - 30 + 50 = 150.
        this.owner.view.smoothScrollTo(0, this.owner.view.initialY - this.remainder + this.owner.view.itemHeight);
        // One past the quotient because the view moves on to the following row: quotient 2 selects
        // offset+3.
        this.owner.view.selectedIndex = this.owner.view.offset + this.quotient + 1;
        DateView.notifySelection(this.owner.view);
    }
}
