/*
 * LinearLayoutManager for ProfitActivity whose canScrollVertically always returns false, so a
 * RecyclerView using it never scrolls vertically itself and shows its rows in place.
 */
package app.mine.callbacks;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.renrobex.yunmagpie.mine.activity.ProfitActivity;

public class NonScrollLinearLayoutManager extends LinearLayoutManager {
    public final ProfitActivity activity;

    public NonScrollLinearLayoutManager(ProfitActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
