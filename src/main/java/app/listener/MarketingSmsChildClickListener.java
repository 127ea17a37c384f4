/*
 * Handles taps on the child views of one client row in the marketing SMS list. A checkbox tap
 * flips that row's selection, keeps the activity's selected count in step and syncs the select-all
 * box. A tap on tv_mobile opens a phone edit dialog. iv_del asks for confirmation, deletes the
 * record from the GreenDao store and reloads the list. tv_isnew opens the add-friend screen
 * prefilled with the row's phone. The row list and the selected count both live in the activity
 * and are reached through its static accessors.
 */
package app.listener;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.leaf.library.R;
import com.renrobex.yunmagpie.entity.dao.YxKhMessage;
import com.renrobex.yunmagpie.mine.activity.AddFrientActivity;
import com.renrobex.yunmagpie.ui.activity.MarketingSMSActivity;

import app.base.GreenDaoManager;
import app.util.ActivityNavigator;
import app.dialog.misc.DialogHelper;
import app.dialog.misc.PhoneInputDialog;

import java.util.List;

/**
 * 营销短信 - itemChild点击监听（勾选/删除/编辑手机号+添加好友）
 */
public class MarketingSmsChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Owning screen; its client adapter, selected counter, select-all box and label are read and
     * written here.
     */
    public final MarketingSMSActivity activity;

    public MarketingSmsChildClickListener(MarketingSMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        // The rows come from the activity's client adapter, not the adapter argument; only the
        // tv_isnew branch reads the argument.
        List<YxKhMessage> data = MarketingSMSActivity.getClientAdapter(activity).getData();
        switch (view.getId()) {
            // This id comes from the library's R class, while the other three cases use the app's
            // R class.
            case R.id.checkbox:
                if (data.get(position).isSelect()) {
                    data.get(position).setSelect(false);
                    // The counter moves by exactly one per toggle, so it matches the number of
                    // selected rows only if nothing else flips isSelect without adjusting it.
                    MarketingSMSActivity.setSelectedCount(activity, MarketingSMSActivity.getSelectedCount(activity) - 1);
                } else {
                    data.get(position).setSelect(true);
                    MarketingSMSActivity.setSelectedCount(activity, MarketingSMSActivity.getSelectedCount(activity) + 1);
                }
                // The same list is set back on the adapter and then fully redrawn, so the checkbox
                // reflects the flipped flag.
                MarketingSMSActivity.getClientAdapter(activity).setNewData(data);
                MarketingSMSActivity.getClientAdapter(activity).notifyDataSetChanged();
                // Select-all is checked only when every row is selected. With 3 rows and 2
                // selected, ticking the third gives 3 == 3, so the box is checked and the label
                // switches.
                if (MarketingSMSActivity.getSelectedCount(activity) == data.size()) {
                    activity.allBox.setChecked(true);
                    activity.tvAllSelect.setText("取消全选");
                } else {
                    activity.allBox.setChecked(false);
                    activity.tvAllSelect.setText("全选");
                }
                break;
            case com.renrobex.yunmagpie.R.id.tv_mobile:
                // The screen width is read here and passed to the dialog's create.
                int width = activity.getWindowManager().getDefaultDisplay().getWidth();
                PhoneInputDialog phoneInputDialog = new PhoneInputDialog(activity, data.get(position).getMobile());
                phoneInputDialog.create(width);
                phoneInputDialog.show();
                // The callback gets this listener, the row list, the position and the dialog, so
                // it can write the edited number back to that row.
                phoneInputDialog.setOnItemClickListener(new MobileEditCallback2(this, data, position, phoneInputDialog));
                break;
            case com.renrobex.yunmagpie.R.id.iv_del:
                new DialogHelper().showCancelableDialog(activity, "温馨提示", "是否删除手机号【" + data.get(position).getMobile() + "】这条记录", s -> {
                    // Runs only on confirm. It deletes the database row by the entity id, then
                    // reloadKhList rebuilds the list, which drops any position-based state.
                    GreenDaoManager.getInstance().getDaoSession().getYxKhMessageDao().deleteByKey(data.get(position).getId());
                    MarketingSMSActivity.reloadKhList(activity);
                }, s -> {
                });
                break;
            case com.renrobex.yunmagpie.R.id.tv_isnew:
                List<YxKhMessage> data1 = adapter.getData();
                final Bundle bundle1 = new Bundle();
                bundle1.putString("type", "add");
                bundle1.putString("name", "");
                // The concatenation turns the mobile value into a String for the Bundle.
                bundle1.putString("phone", data1.get(position).getMobile() + "");
                ActivityNavigator.startActivity(activity, AddFrientActivity.class, bundle1);
                break;
        }
    }
}
