/*
 * Handles the editing screen's menu popup by the chosen title. "设置" opens the system settings
 * screen; "清空列表" empties the recipient list after confirmation. Other titles do nothing.
 */
package app.editdraft;

import com.renrobex.editdraft.activity.EditDraftActivity;
import com.renrobex.yunmagpie.entity.CaoGaoDetailsEntity;
import com.renrobex.yunmagpie.mine.activity.SystemSettingActivity;

import com.blankj.utilcode.util.ToastUtils;
import app.dialog.misc.DialogHelper;
import app.popup.ChooseWayPopup;
import app.util.ActivityNavigator;

import java.util.List;

public class DraftMenuListener implements ChooseWayPopup.OnWayGroupSelectedListener {
    public final EditDraftActivity activity;

    public DraftMenuListener(EditDraftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(String title, String name) {
        // title must not be null, because equals is called on it.
        if (title.equals("设置")) {
            ActivityNavigator.start(activity, SystemSettingActivity.class);
        } else if (title.equals("清空列表")) {
            // An empty list stops here with a toast, so no confirmation dialog appears.
            if (EditDraftActivity.getListAdapter(activity).getData().size() == 0) {
                ToastUtils.showShort("请优先添加发送对象!");
                return;
            }
            new DialogHelper().showCancelableDialog(this.activity, "温馨提示", "是否清除当前列表所有数据？", (s) -> {
                // The adapter's data is read again when the user confirms, so whatever the list
                // holds at that moment is cleared and then redrawn.
                List<CaoGaoDetailsEntity.TzObjectBean> data = EditDraftActivity.getListAdapter(activity).getData();
                data.clear();
                EditDraftActivity.refreshListFrom(activity, data);
            }, (r) -> {
            });
        }
    }
}
