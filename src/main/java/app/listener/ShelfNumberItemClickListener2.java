/*
 * Row-tap version of the shelf-number picker. The tapped row becomes the only selected entry, and
 * its title is put into the activity's shelf-number text view and saved through UserPrefs. The
 * list is then redrawn and the dialog closed.
 */
package app.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrobex.yunmagpie.entity.ChooseShelfNumberEntity;
import com.renrobex.yunmagpie.ui.activity.SendOnlineRetailersSMSActivity;

import app.dialog.misc.CustomDialog;
import app.util.UserPrefs;

import java.util.List;

public class ShelfNumberItemClickListener2 implements BaseQuickAdapter.OnItemClickListener {
    public final SendOnlineRetailersSMSActivity activity;
    public final CustomDialog popup;

    public ShelfNumberItemClickListener2(SendOnlineRetailersSMSActivity activity, CustomDialog popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<ChooseShelfNumberEntity> dates = adapter.getData();

        for (int i = 0; i < dates.size(); i++) {
            if (i == position) {
                dates.get(i).setSelect(true);
                activity.tvChooseShelfNumber.setText(dates.get(i).getTitle());
                // Only the tapped row reaches this branch, so exactly one title is saved per tap;
                // e.g. tapping "B" among "A", "B", "C" stores "B".
                UserPrefs.saveShelfNumber(dates.get(i).getTitle());
            } else {
                dates.get(i).setSelect(false);
            }
        }
        adapter.setNewData(dates);
        adapter.notifyDataSetChanged();
        popup.dismiss();
    }
}
