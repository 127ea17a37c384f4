/*
 * Handles a tap on the template management list while the screen is choosing a template. An
 * approved template (state 1) that fits the variable kind the intent asks for is posted as a
 * TemplateSelectedEvent on the default EventBus, and the screen closes. Otherwise a toast explains
 * why.
 */
package app.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrobex.yunmagpie.entity.TemplateListEntity;
import com.renrobex.yunmagpie.ui.activity.TemplateManagementActivity;

import com.blankj.utilcode.util.ToastUtils;
import app.event.TemplateSelectedEvent;
import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class TemplateItemClickListener implements BaseQuickAdapter.OnItemClickListener{

    public final TemplateManagementActivity activity;

    public TemplateItemClickListener(TemplateManagementActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Outside selection mode taps do nothing.
        if (!TemplateManagementActivity.isSelectTemplate(activity)) return;
        List<TemplateListEntity.ListsBean> data = adapter.getData();
        if (data.get(position).getState() == 1) {
            // Intent type 1 refuses template type "2" and asks for a single-variable template, and
            // type 2 refuses "1" and asks for a multi-variable one. Any other type, including the
            // default 0 when the extra is missing, skips this check. The type compared is the
            // activity's, not the tapped row's.
            if (activity.getIntent().getIntExtra("type", 0) == 1) {
                if (TemplateManagementActivity.getTemplateType(activity).equals("2")) {
                    ToastUtils.showShort("请选择单变量模版");
                    return;
                }
            } else if (activity.getIntent().getIntExtra("type", 0) == 2) {
                if (TemplateManagementActivity.getTemplateType(activity).equals("1")) {
                    ToastUtils.showShort("请选择多变量模版");
                    return;
                }
            }
            // The event carries the template id as text plus its content and name; finish then
            // returns to the calling screen.
            EventBus.getDefault().post(new
                    TemplateSelectedEvent(data.get(position).getMuban_id() + "",
                    data.get(position).getContent(), data.get(position).getName()));
            activity.finish();
        } else {
            ToastUtils.showShort("审核未通过的模板无法使用。");
        }
    }
}
