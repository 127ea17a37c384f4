/*
 * Forwards a click on a customer row to the item-click listener registered on the holder, passing
 * the position fixed at construction. If no listener is set, the click is dropped.
 */
package app.ui.handler;

import android.view.View;

import com.renrobex.yunmagpie.adapter.KhAdapter;

public class KhItemSelectListener implements View.OnClickListener {

    public final KhAdapter.CustomerAdapter khItemHolder;
    public final int position;

    public KhItemSelectListener(KhAdapter.CustomerAdapter khItemHolder, int position) {
        this.khItemHolder = khItemHolder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        if (KhAdapter.CustomerAdapter.getClickListener(this.khItemHolder) != null) {
            KhAdapter.CustomerAdapter.getClickListener(this.khItemHolder).onItemClick(this.position);
        }

    }

}
