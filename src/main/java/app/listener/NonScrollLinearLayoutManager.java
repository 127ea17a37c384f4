/*
 * A LinearLayoutManager that turns off vertical scrolling for any RecyclerView that uses it. It
 * also keeps a reference to the SMS edit activity.
 */
package app.listener;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.renrobex.yunmagpie.ui.activity.EditOnlineRetailersSMSActivity;

public class NonScrollLinearLayoutManager extends LinearLayoutManager {
    public final EditOnlineRetailersSMSActivity activity;

    public NonScrollLinearLayoutManager(EditOnlineRetailersSMSActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public boolean canScrollVertically() {
        // Returning false makes the RecyclerView ignore vertical drags and flings of its own.
        return false;
    }
}
