/*
 * Responds to a click on any child view of a shelf-number row. It makes that row the only selected
 * one and puts its title in the activity's shelf-number field. It then redraws the list and closes
 * the dialog.
 */
package app.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrobex.yunmagpie.entity.ChooseShelfNumberEntity;
import com.renrobex.yunmagpie.ui.activity.EditOnlineRetailersSMSActivity;

import app.dialog.misc.CustomDialog;

import java.util.List;

public class ShelfNumberChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final EditOnlineRetailersSMSActivity activity;
    public final CustomDialog dialog;

    public ShelfNumberChildClickListener(EditOnlineRetailersSMSActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        List<ChooseShelfNumberEntity> data = adapter.getData();
        // Each entry is visited, so exactly one ends selected. A position outside the list clears
        // every mark and leaves the shown title as it was.
        for (int i = 0; i < data.size(); i++) {
            if (i == position) {
                data.get(i).setSelect(true);
                activity.tvChooseShelfNumber.setText(data.get(i).getTitle());
            } else {
                data.get(i).setSelect(false);
            }
        }
        // The adapter's own list is handed back, and a full notify redraws every row's mark before
        // the dialog closes.
        adapter.setNewData(data);
        adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
