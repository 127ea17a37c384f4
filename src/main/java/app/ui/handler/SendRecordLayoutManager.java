/*
 * Places items in one vertical column and returns false for vertical scrolling, so the
 * RecyclerView using this manager never scrolls its rows up or down by itself.
 */
package app.ui.handler;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.renrobex.yunmagpie.adapter.SendRecordAdapter;

public class SendRecordLayoutManager extends LinearLayoutManager {

    public final SendRecordAdapter sendRecordAdapter;

    public SendRecordLayoutManager(SendRecordAdapter sendRecordAdapter, Context context) {
        super(context);
        this.sendRecordAdapter = sendRecordAdapter;
    }

    @Override
    public boolean canScrollVertically() {
        return false;//禁止y轴滑动
    }

}
