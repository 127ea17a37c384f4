/*
 * Stacks items in a single vertical column and reports that it cannot scroll vertically, so the
 * RecyclerView never scrolls its rows.
 */
package app.ui.handler;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.renrobex.yunmagpie.adapter.KhAdapter;

public class KhLinearLayoutManager extends LinearLayoutManager {

    public final KhAdapter khAdapter;

    public KhLinearLayoutManager(KhAdapter khAdapter, Context context) {
        super(context);
        this.khAdapter = khAdapter;
    }

    @Override
    public boolean canScrollVertically() {
        return false;//禁止y轴滑动
    }
    
}
