/*
 * Does for a tap on a whole row what ShelfNumberChildClickListener does for its child views. The
 * tapped entry becomes the only selected one, its title fills the shelf-number field, the list
 * redraws and the dialog is dismissed.
 */
package app.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrobex.yunmagpie.entity.ChooseShelfNumberEntity;
import com.renrobex.yunmagpie.ui.activity.EditOnlineRetailersSMSActivity;

import app.dialog.misc.CustomDialog;

import java.util.List;

/**
 * 货架号选择监听，选中后显示货架号并关闭弹窗
 */
public class ShelfNumberItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final EditOnlineRetailersSMSActivity activity;
    public final CustomDialog dialog;


    public ShelfNumberItemClickListener(EditOnlineRetailersSMSActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<ChooseShelfNumberEntity> data = adapter.getData();
        // Every entry is checked, so at most one stays selected. An out-of-range position leaves
        // none selected and the field unchanged.
        for (int i = 0; i < data.size(); i++) {
            if (i == position) {
                data.get(i).setSelect(true);
                activity.tvChooseShelfNumber.setText(data.get(i).getTitle());
            } else {
                data.get(i).setSelect(false);
            }
        }
        adapter.setNewData(data);
        adapter.notifyDataSetChanged();
        // The dialog is dismissed even if no entry matched the position.
        dialog.dismiss();
    }
}
