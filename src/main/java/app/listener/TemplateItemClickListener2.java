/*
 * Lets YingXiaoTemplateManagementActivity act as a template picker. In select mode, tapping an
 * approved template posts a TemplateSelectedEvent on the default EventBus and closes the screen.
 * Tapping any other template shows a toast.
 */
package app.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrobex.yunmagpie.entity.TemplateListEntity;
import com.renrobex.yunmagpie.ui.activity.YingXiaoTemplateManagementActivity;

import com.blankj.utilcode.util.ToastUtils;
import app.event.TemplateSelectedEvent;
import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class TemplateItemClickListener2 implements BaseQuickAdapter.OnItemClickListener {

    public final YingXiaoTemplateManagementActivity activity;

    public TemplateItemClickListener2(YingXiaoTemplateManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Outside select mode, item taps are ignored here.
        if (!YingXiaoTemplateManagementActivity.isSelectTemplate(activity)) {
            return;
        }
        List<TemplateListEntity.ListsBean> lists = adapter.getData();
        // Only state 1 is accepted; any other state keeps the screen open and shows a toast.
        if (lists.get(position).getState() == 1) {
            TemplateSelectedEvent event = new TemplateSelectedEvent("" + lists.get(position).getMuban_id(), lists.get(position).getContent(), lists.get(position).getName());
            EventBus.getDefault().post(event);
            activity.finish();
        } else {
            ToastUtils.showShort("未通过的模版暂不可使用");
        }
    }
}
