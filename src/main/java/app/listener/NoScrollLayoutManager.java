/*
 * A LinearLayoutManager for SignListActivity that reports it cannot scroll vertically, so the
 * RecyclerView it lays out does not scroll up or down by itself.
 */
package app.listener;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.renrobex.yunmagpie.ui.activity.SignListActivity;

public class NoScrollLayoutManager extends LinearLayoutManager {

    public final SignListActivity activity;

    public NoScrollLayoutManager(SignListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public boolean canScrollVertically() {//这个true改为false就可以了
        return false;
    }
}
