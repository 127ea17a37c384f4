/*
 * Handles the edit, pin and delete buttons on rows of YingXiaoTemplateManagementActivity's
 * template list. Edit passes the row as a Serializable to CreateYingXiaoTemplateActivity. Pin and
 * delete build a TreeMap of parameters, add a timestamp in seconds and a signature from
 * AppUtils.signParams, and call the activity's presenter, with success and failure handled in
 * callbacks. After a pin the list reloads from page one; after a delete the row is removed
 * locally.
 */
package app.listener;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.entity.TemplateListEntity;
import com.renrobex.yunmagpie.ui.activity.CreateYingXiaoTemplateActivity;
import com.renrobex.yunmagpie.ui.activity.YingXiaoTemplateManagementActivity;

import com.blankj.utilcode.util.ToastUtils;
import app.dialog.misc.DialogHelper;
import app.util.ActivityNavigator;
import app.util.AppUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class TemplateManageClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final YingXiaoTemplateManagementActivity activity;

    public TemplateManageClickListener(YingXiaoTemplateManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        List<TemplateListEntity.ListsBean> lists = adapter.getData();
        switch (view.getId()) {
            case R.id.tv_edit: {
                Bundle bundle = new Bundle();
                bundle.putString("title", "修改模板");
                bundle.putSerializable("data", (Serializable) lists.get(position));
                ActivityNavigator.start(activity, CreateYingXiaoTemplateActivity.class, bundle);
                break;
            }
            case R.id.tv_top: {
                // A TreeMap iterates in sorted key order, so the entries reach signParams as
                // is_top, muban_id, timestamp whatever order they were added in.
                Map<String, String> params = new TreeMap<>();
                List<TemplateListEntity.ListsBean> list = adapter.getData();
                params.put("muban_id", "" + list.get(position).getMuban_id());
                // The pin flag is flipped: a row with is_top 0 sends "1", and any other value
                // sends "0".
                if (list.get(position).getIs_top() == 0) {
                    params.put("is_top", "1");
                } else {
                    params.put("is_top", "0");
                }
                // The timestamp is in whole seconds, so 1700000000123 ms becomes "1700000000".
                params.put("timestamp", (new Date().getTime() / 1000) + "");
                // The sign is added last, so it is computed over the other three entries and then
                // sent with them.
                params.put("sign", AppUtils.signParams(params));
                YingXiaoTemplateManagementActivity.getPresenter(activity).updateTemplateTop(AppUtils.buildJsonRequestBody(params), it -> {
                    if (it.isSuccess()) {
                        // On success, paging restarts at 1 and the list is emptied before
                        // requestTemplates, so the list is loaded again from the first page.
                        YingXiaoTemplateManagementActivity.setPage(activity, 1);
                        YingXiaoTemplateManagementActivity.getTemplateList(activity).clear();
                        YingXiaoTemplateManagementActivity.requestTemplates(activity);
                    } else {
                        ToastUtils.showShort(it.getMessage());
                    }
                }, throwable -> {
                    ToastUtils.showShort("置顶失败，请稍后重试。");
                });
                break;
            }
            case R.id.tv_del: {
                new DialogHelper().showCancelableDialog(activity, "提示", "确认删除此模板？", s -> {
                    Map<String, String> params = new TreeMap<>();
                    // Delete reads the id from the activity's template list at the tapped
                    // position, not from the adapter data. The signed map holds only muban_id and
                    // timestamp, and those two values are also passed to deleteTemplate as
                    // separate arguments.
                    params.put("muban_id", "" + ((TemplateListEntity.ListsBean) YingXiaoTemplateManagementActivity.getTemplateList(activity).get(position)).getMuban_id());
                    params.put("timestamp", (new Date().getTime() / 1000) + "");
                    YingXiaoTemplateManagementActivity.getPresenter(activity).deleteTemplate("" + ((TemplateListEntity.ListsBean) YingXiaoTemplateManagementActivity.getTemplateList(activity).get(position)).getMuban_id()
                            , params.get("timestamp"), AppUtils.signParams(params), it -> {
                                if (it.isSuccess()) {
                                    ToastUtils.showShort(it.getMessage());
                                    // On success the row is removed from the activity's list by
                                    // position and the adapter is redrawn, with no reload from the
                                    // server.
                                    YingXiaoTemplateManagementActivity.getTemplateList(activity).remove(position);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    ToastUtils.showShort(it.getMessage());
                                }
                            }, throwable -> {
                                ToastUtils.showShort("删除失败，请稍后重试。");
                            });
                }, s -> {

                });
                break;
            }
            default:
                break;
        }
    }
}
