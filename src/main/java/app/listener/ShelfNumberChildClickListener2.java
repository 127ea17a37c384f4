/*
 * Single-choice picker for shelf numbers inside a dialog. The tapped row becomes the only selected
 * one and its title is shown in the activity's shelf-number text view. The list is then redrawn
 * and the dialog closed. This child-click handler does not save the choice to preferences.
 */
package app.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrobex.yunmagpie.entity.ChooseShelfNumberEntity;
import com.renrobex.yunmagpie.ui.activity.SendOnlineRetailersSMSActivity;

import app.dialog.misc.CustomDialog;

import java.util.List;

public class ShelfNumberChildClickListener2 implements BaseQuickAdapter.OnItemChildClickListener {
    public final SendOnlineRetailersSMSActivity activity;
    public final CustomDialog popup;

    public ShelfNumberChildClickListener2(SendOnlineRetailersSMSActivity activity, CustomDialog popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        List<ChooseShelfNumberEntity> dates = adapter.getData();

        // Tapping index 1 of rows titled "A", "B" and "C" selects and shows "B" and clears the
        // flags on "A" and "C".
        for (int i = 0; i < dates.size(); i++) {
            if (i == position) {
                dates.get(i).setSelect(true);
                activity.tvChooseShelfNumber.setText(dates.get(i).getTitle());
            } else {
                dates.get(i).setSelect(false);
            }
        }
        adapter.setNewData(dates);
        adapter.notifyDataSetChanged();
        // Dismissed last, so the text view already holds the new title when the dialog closes.
        popup.dismiss();
    }
}
