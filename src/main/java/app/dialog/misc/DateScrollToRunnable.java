/*
 * Smoothly scrolls a DateView so the row at index sits at the top; index 4 with itemHeight 50
 * scrolls to y 200.
 */
package app.dialog.misc;

import com.renrobex.yunmagpie.utils.dialog.DateView;

public class DateScrollToRunnable implements Runnable {
    public final int index;
    public final DateView view;

    public DateScrollToRunnable(DateView view, int index) {
        this.view = view;
        this.index = index;
    }

    @Override
    public void run() {
        this.view.smoothScrollTo(0, this.index * this.view.itemHeight);
    }
}
