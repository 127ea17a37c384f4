/*
 * Handles taps on child views in NoticeActivity's client list, and some cases depend on the
 * activity's template mode. In mode 1 the rows are KhMessage records in the GreenDao database, so
 * deletes go through the DAO and the list is reloaded. In mode 2 the rows match the activity's
 * Excel entity list by position, so both lists change together before the view is refreshed.
 * Mobile edits are completed in NoticeMobileEditListener, which reaches the dialog again through
 * the activity's notice sender.
 */
package app.listener;

import android.os.Bundle;
import android.view.Display;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.leaf.library.R;
import com.renrobex.yunmagpie.entity.WxEnterExcelEntity;
import com.renrobex.yunmagpie.entity.dao.KhMessage;
import com.renrobex.yunmagpie.mine.activity.AddFrientActivity;
import com.renrobex.yunmagpie.ui.activity.NoticeActivity;

import app.base.GreenDaoManager;
import app.dialog.misc.PhoneInputDialog;
import app.dialog.misc.PriceEditDialog;
import app.dialog.misc.DialogHelper;
import app.util.ActivityNavigator;

import java.util.List;

public class NoticeItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final NoticeActivity activity;

    public NoticeItemClickListener(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The client adapter's list is read first and serves the mobile and delete cases, while
        // the other cases read the adapter passed in.
        List<KhMessage> khMessages = activity.clientListAdapter.getData();
        switch (view.getId()) {
            case com.renrobex.yunmagpie.R.id.tv_mobile: {
                Display display = activity.getWindowManager().getDefaultDisplay();
                int width = display.getWidth();
                // The dialog is stored on the activity instead of in a local variable, because
                // NoticeMobileEditListener later dismisses it through getNoticeSender.
                NoticeActivity.setNoticeSender(activity, new PhoneInputDialog(activity, khMessages.get(position).getMobile()));
                NoticeActivity.getNoticeSender(activity).create(width);
                NoticeActivity.getNoticeSender(activity).show();
                NoticeActivity.getNoticeSender(activity).setOnItemClickListener(new NoticeMobileEditListener(this, khMessages, position));
                break;
            }
            case com.renrobex.yunmagpie.R.id.tv_isnew: {
                List<KhMessage> it = adapter.getData();
                Bundle bundle = new Bundle();
                bundle.putString("type", "add");
                bundle.putString("name", "");
                bundle.putString("phone", it.get(position).getMobile() + "");
                ActivityNavigator.start(activity, AddFrientActivity.class, bundle);
                break;
            }
            case com.renrobex.yunmagpie.R.id.iv_del: {
                new DialogHelper().showCancelableDialog(activity, "温馨提示", "是否删除手机号【" + khMessages.get(position).getMobile() + "】这条记录", s -> {
                    // In mode 1 the row is deleted by primary key and the list reloaded from the
                    // database, so no in-memory removal is done here.
                    if (NoticeActivity.getTemplateMode(activity) == 1) {
                        GreenDaoManager.getInstance().getDaoSession().getKhMessageDao().deleteByKey(khMessages.get(position).getId());
                        NoticeActivity.reloadClientList(activity);
                    } else if (NoticeActivity.getTemplateMode(activity) == 2) {
                        // In mode 2 the Excel entity and the row share an index, so both are
                        // removed at the same position to keep them aligned; deleting row 2
                        // removes entry 2 from each.
                        NoticeActivity.getExcelEntities(activity).remove(position);
                        khMessages.remove(position);
                        NoticeActivity.refreshClientListFor(activity, khMessages);
                    }
                }, s -> {

                });
                break;
            }
            case R.id.checkbox: {
                List<KhMessage> it = adapter.getData();
                // Toggling moves the selected count by one, and select-all is checked only when
                // the count equals the row count.
                if (it.get(position).isSelect()) {
                    it.get(position).setSelect(false);
                    NoticeActivity.setSelectedCount(activity, NoticeActivity.getSelectedCount(activity) - 1);
                } else {
                    it.get(position).setSelect(true);
                    NoticeActivity.setSelectedCount(activity, NoticeActivity.getSelectedCount(activity) + 1);
                }
                adapter.setNewData(it);
                adapter.notifyDataSetChanged();
                if (NoticeActivity.getSelectedCount(activity) == it.size()) {
                    activity.allBox.setChecked(true);
                    activity.tvAllSelect.setText("取消全选");
                } else {
                    activity.allBox.setChecked(false);
                    activity.tvAllSelect.setText("全选");
                }
                break;
            }
            case com.renrobex.yunmagpie.R.id.tv_more: {
                // The extra variables come from the Excel entity at the tapped index, which
                // depends on the rows and the entity list staying aligned.
                List<WxEnterExcelEntity.VariableBean> variable = ((WxEnterExcelEntity) NoticeActivity.getExcelEntities(activity).get(position)).getVariable();
                Display display = activity.getWindowManager().getDefaultDisplay();
                int width = display.getWidth();
                PriceEditDialog priceEditDialog = new PriceEditDialog(activity);
                priceEditDialog.create(width, variable);
                priceEditDialog.show();
                break;
            }
            default:
                break;
        }
    }
}
