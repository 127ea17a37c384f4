/*
 * Handles taps on controls inside each row of the send screen's client list. The checkbox toggles
 * the entry's selection and keeps the screen's selected count and select-all box in step. The
 * delete icon confirms and then removes the row from the database. The goods-number and phone
 * fields open input dialogs whose callbacks receive this listener, the list and the position so
 * they can save the edit.
 */
package app.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.leaf.library.R;
import com.renrobex.yunmagpie.entity.dao.DsKhMessage;
import com.renrobex.yunmagpie.ui.activity.SendOnlineRetailersSMSActivity;

import app.base.GreenDaoManager;
import app.dialog.misc.DialogHelper;
import app.dialog.misc.PhoneInputDialog;
import app.dialog.misc.TextInputDialog;

import java.util.List;

/**
 * 联系人项点击监听器
 */
public class SmsItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final SendOnlineRetailersSMSActivity activity;

    public SmsItemClickListener(SendOnlineRetailersSMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Entries are read from the screen's client adapter rather than from the adapter argument,
        // which later receives this list through setNewData.
        List<DsKhMessage> data = SendOnlineRetailersSMSActivity.getClientAdapter(activity).getData();
        // The screen width in pixels is passed to each dialog's create().
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        switch (view.getId()) {
            // This id comes from the library's R class, while the other cases use the app's R.
            case R.id.checkbox:
                // 选中状态
                if (data.get(position).isSelect()) {
                    data.get(position).setSelect(false);
                    // The count is adjusted by one rather than recounted, so it stays right only
                    // while every selection change goes through the screen's counter.
                    SendOnlineRetailersSMSActivity.setSelectedCount(activity, SendOnlineRetailersSMSActivity.getSelectedCount(activity) - 1);
                } else {
                    data.get(position).setSelect(true);
                    SendOnlineRetailersSMSActivity.setSelectedCount(activity, SendOnlineRetailersSMSActivity.getSelectedCount(activity) + 1);
                }
                adapter.setNewData(data);
                adapter.notifyDataSetChanged();
                // Select-all shows checked only when every entry is selected: 3 of 3 checks it,
                // while 2 of 3 clears it.
                if (SendOnlineRetailersSMSActivity.getSelectedCount(activity) == data.size()) {
                    activity.allBox.setChecked(true);
                    activity.tvAllSelect.setText("取消全选");
                } else {
                    activity.allBox.setChecked(false);
                    activity.tvAllSelect.setText("全选");
                }
                break;

            // The prompt reads the mobile when the dialog opens. On confirm, the row is deleted by
            // id and the list is rebuilt from storage rather than edited in memory, and cancelling
            // does nothing.
            case com.renrobex.yunmagpie.R.id.iv_del:
                // 删除数据
                new DialogHelper().showCancelableDialog(
                    activity,
                    "温馨提示",
                    "是否删除手机号【" + data.get(position).getMobile() + "】这条记录",
                    result -> {
                        // 删除数据
                        GreenDaoManager.getInstance().getDaoSession()
                                .getDsKhMessageDao().deleteByKey(data.get(position).getId());
                        // 重新加载列表
                        SendOnlineRetailersSMSActivity.reloadClientList(activity, false);
                    },
                    result -> {
                        // 取消操作，不需要额外处理
                    }
                );
                break;

            case com.renrobex.yunmagpie.R.id.tv_b_code:
                // 点击货号/分组
                TextInputDialog goodsNumberDialog = new TextInputDialog(activity, data.get(position).getGoodsNumber());
                goodsNumberDialog.create(width);
                goodsNumberDialog.show();
                // The listener is attached after show(); it only has to be in place before the
                // user confirms.
                goodsNumberDialog.setOnItemClickListener(new GoodsNumberEditCallback(this, data, position, adapter));
                break;

            case com.renrobex.yunmagpie.R.id.tv_phone:
                // 手机号编辑
                PhoneInputDialog phoneInputDialog = new PhoneInputDialog(activity, data.get(position).getMobile());
                phoneInputDialog.create(width);
                phoneInputDialog.show();
                // The dialog itself goes to MobileEditCallback so the callback can dismiss it
                // after saving, whereas the goods-number callback receives the adapter so it can
                // redraw the row.
                phoneInputDialog.setOnItemClickListener(new MobileEditCallback(this, data, position, phoneInputDialog));
                break;

            default:
                break;
        }
    }
}
