/*
 * Handles the delete, pin and edit buttons inside each template row, chosen by the clicked view's
 * id. Delete and pin call the activity's presenter with parameters signed by AppUtils.signParams
 * and report failures in toasts. Edit opens a screen chosen by the activity's template type and
 * hands it the row. Delete edits the activity's templates list in place on success, whereas pin
 * resets paging and reloads from page 1.
 */
package app.listener;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.entity.TemplateListEntity;
import com.renrobex.yunmagpie.ui.activity.CreateSingleTemplateActivity2;
import com.renrobex.yunmagpie.ui.activity.EditMoreTemplateActivity;
import com.renrobex.yunmagpie.ui.activity.TemplateManagementActivity;

import app.dialog.misc.DialogHelper;
import app.util.ActivityNavigator;
import app.util.AppUtils;

import com.blankj.utilcode.util.ToastUtils;

import java.util.Date;
import java.util.List;
import java.util.TreeMap;

public class TemplateManagementItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final TemplateManagementActivity activity;

    public TemplateManagementItemChildClickListener(TemplateManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_del:
                // Nothing is sent until the user confirms the dialog.
                new DialogHelper().showCancelableDialog(activity, "提示", "确认删除此模板？",
                        confirm -> {
                            // The signature covers only muban_id and timestamp. Both also go to
                            // deleteTemplate as separate arguments, and the same timestamp string
                            // is reused so the sent value matches the signed one.
                            TreeMap<String, String> map = new TreeMap<>();
                            map.put("muban_id", activity.templates.get(position).getMuban_id() + "");
                            String timestamp = new Date().getTime() / 1000 + "";
                            map.put("timestamp", timestamp);

                            // position is captured when the button is clicked and used again when
                            // the response arrives.
                            TemplateManagementActivity.getPresenter(activity).deleteTemplate("" + activity.templates.get(position).getMuban_id(), timestamp, AppUtils.signParams(map), response -> {
                                if (response.isSuccess()) {
                                    ToastUtils.showShort(response.getMessage());
                                    // On success the row leaves the activity's list and the
                                    // adapter redraws; the list is not fetched again.
                                    activity.templates.remove(position);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    ToastUtils.showShort(response.getMessage());
                                }
                            }, error -> {
                                ToastUtils.showShort("删除失败，请稍后重试。");
                            });

                        }, cancel -> {
                        });
                break;
            case R.id.tv_top:
                TreeMap<String, String> map = new TreeMap<>();
                // This branch reads the row from adapter.getData(), while delete and edit read
                // activity.templates.
                List<TemplateListEntity.ListsBean> list = adapter.getData();
                map.put("muban_id", list.get(position).getMuban_id() + "");
                // Toggles pinning: is_top 0 sends "1", and any other value, not just 1, sends "0".
                if (list.get(position).getIs_top() == 0) {
                    map.put("is_top", "1");
                } else {
                    map.put("is_top", "0");
                }

                map.put("timestamp", new Date().getTime() / 1000 + "");
                // Signed over muban_id, is_top and timestamp in the TreeMap's sorted key order,
                // before sign is put in. The whole map, sign included, then becomes a JSON body.
                map.put("sign", AppUtils.signParams(map));
                TemplateManagementActivity.getPresenter(activity).updateTemplateTop(AppUtils.buildJsonRequestBody(map), response -> {
                    if (response.isSuccess()) {
                        // A pin changes the order, so the list is rebuilt from page 1 instead of
                        // moving one row. The page is reset and the list cleared before the reload
                        // so old rows are not kept.
                        TemplateManagementActivity.setPage(activity, 1);
                        activity.templates.clear();
                        TemplateManagementActivity.reload(activity);
                    } else {
                        ToastUtils.showShort(response.getMessage());
                    }
                }, error -> {
                    ToastUtils.showShort("置顶失败，请稍后重试。");
                });
                break;
            case R.id.tv_edit:
                // getTemplateType returns a string. Type 2 opens EditMoreTemplateActivity and
                // every other integer opens CreateSingleTemplateActivity2, while a non-numeric
                // value throws NumberFormatException.
                if (Integer.parseInt(TemplateManagementActivity.getTemplateType(activity)) == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "修改模板");
                    // The row goes in as a Serializable under "data", next to the title the editor
                    // receives.
                    bundle.putSerializable("data", activity.templates.get(position));
                    ActivityNavigator.startActivityWithBundle(activity, EditMoreTemplateActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "修改模板");
                    bundle.putSerializable("data", activity.templates.get(position));
                    ActivityNavigator.startActivityWithBundle(activity, CreateSingleTemplateActivity2.class, bundle);
                }
                break;
        }
    }
}
