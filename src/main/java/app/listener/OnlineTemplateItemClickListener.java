/*
 * Lets a row tap pick a template, but only while OnlineRetailersTemplateManagementActivity is in
 * select mode. A row with state 1 is handed to EventBus and the screen closes. A row with any
 * other state only shows a toast saying that templates which have not passed cannot be used yet.
 */
package app.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrobex.yunmagpie.entity.TemplateListEntity;
import com.renrobex.yunmagpie.ui.activity.OnlineRetailersTemplateManagementActivity;

import app.event.TemplateSelectedEvent;
import com.blankj.utilcode.util.ToastUtils;
import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class OnlineTemplateItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final OnlineRetailersTemplateManagementActivity activity;

    public OnlineTemplateItemClickListener(OnlineRetailersTemplateManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Outside select mode, row taps do nothing here.
        if (!OnlineRetailersTemplateManagementActivity.isSelectMode(activity)) {
            return;
        }
        List<TemplateListEntity.ListsBean> items = adapter.getData();
        // Only state 1 counts as usable; every other state, including unknown ones, ends up at the
        // toast.
        if (items.get(position).getState() == 1) {
            // Hands a TemplateSelectedEvent with the id, content and name to EventBus.getDefault(), then closes
            // the screen.
            EventBus.getDefault().post(new TemplateSelectedEvent(
                    items.get(position).getMuban_id() + "",
                    items.get(position).getContent(),
                    items.get(position).getName()));
            activity.finish();
        } else {
            ToastUtils.showShort("未通过的模板暂不可用");
        }
    }

}
