/*
 * Handles the delete, edit and pin buttons on rows of the template list in
 * OnlineRetailersTemplateManagementActivity. Delete and pin build a TreeMap of parameters with a
 * timestamp in seconds, sign it with AppUtils.signParams, call the activity's template API and
 * report the outcome with toasts. Edit opens E_commerceExpressActivity with the row passed as a
 * serializable extra. Rows are looked up by the same position in three lists: the activity's
 * template list, the items list given to the constructor, and the adapter's data.
 */
package app.listener;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.entity.TemplateListEntity;
import com.renrobex.yunmagpie.ui.activity.E_commerceExpressActivity;
import com.renrobex.yunmagpie.ui.activity.OnlineRetailersTemplateManagementActivity;

import app.dialog.misc.DialogHelper;
import app.util.ActivityNavigator;
import app.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

public class OnlineTemplateChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    public final OnlineRetailersTemplateManagementActivity activity;
    /**
     * This is a raw list; its element at the tapped position is cast to Serializable for the edit
     * screen.
     */
    public final List items;

    public OnlineTemplateChildClickListener(OnlineRetailersTemplateManagementActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_del:
                // The delete only runs after the user confirms. Cancelling does nothing; a network
                // error is reported to the user.
                new DialogHelper().showCancelableDialog(activity, "提示", "确认删除此模板？",
                        view1 -> {
                            // TreeMap keeps its keys sorted, so the map handed to signParams
                            // iterates in key order.
                            TreeMap<String, String> params = new TreeMap<>();
                            params.put("muban_id", OnlineRetailersTemplateManagementActivity.getTemplates(activity).get(position).getMuban_id() + "");
                            // Milliseconds divided by 1000 give whole seconds. The same string
                            // goes into the signed map and into the request, so both carry the
                            // same value.
                            String timestamp = (new Date().getTime() / 1000) + "";
                            params.put("timestamp", timestamp);
                            // Unlike pinning, the delete passes the id, timestamp and signature as
                            // separate arguments, and the signature is never put into the map.
                            OnlineRetailersTemplateManagementActivity.getTemplateApi(activity).deleteTemplate(
                                    OnlineRetailersTemplateManagementActivity.getTemplates(activity).get(position).getMuban_id() + "",
                                    timestamp,
                                    AppUtils.signParams(params),
                                    delResponse -> {
                                        if (delResponse.isSuccess()) {
                                            ToastUtils.showShort(delResponse.getMessage());
                                            // The row is removed from the local list only after
                                            // the server reports success, and the adapter is then
                                            // redrawn.
                                            OnlineRetailersTemplateManagementActivity.getTemplates(activity).remove(position);
                                            adapter.notifyDataSetChanged();
                                        } else {
                                            ToastUtils.showShort(delResponse.getMessage());
                                        }
                                    },
                                    throwable -> {
                                        ToastUtils.showShort("删除失败，请稍后重试。");
                                    });
                        },
                        view1 -> {
                            // no-op
                        });
                break;
            case R.id.tv_edit:
                Bundle bundle = new Bundle();
                bundle.putString("title", "修改模板");
                // A row that is not Serializable would throw ClassCastException at this cast.
                bundle.putSerializable("data", (Serializable) items.get(position));
                ActivityNavigator.startActivity(activity, E_commerceExpressActivity.class, bundle);
                break;
            case R.id.tv_top:
                TreeMap<String, String> params = new TreeMap<>();
                List<TemplateListEntity.ListsBean> dataList = adapter.getData();
                params.put("muban_id", dataList.get(position).getMuban_id() + "");
                // Pinning is a toggle: an is_top of 0 sends 1, and any other value sends 0.
                if (dataList.get(position).getIs_top() == 0) {
                    params.put("is_top", "1");
                } else {
                    params.put("is_top", "0");
                }
                params.put("timestamp", (new Date().getTime() / 1000) + "");
                // The signature is computed over the map before sign is added, then sent with the
                // other fields in the JSON body.
                params.put("sign", AppUtils.signParams(params));
                OnlineRetailersTemplateManagementActivity.getTemplateApi(activity).updateTemplateTop(AppUtils.buildJsonRequestBody(params), response -> {
                    if (response.isSuccess()) {
                        // On success the whole list is reloaded from the server instead of being
                        // changed locally.
                        OnlineRetailersTemplateManagementActivity.reloadTemplates(activity);
                    } else {
                        ToastUtils.showShort(response.getMessage());
                    }
                }, throwable -> {
                    ToastUtils.showShort("置顶失败，请稍后重试。");
                });
                break;
        }
    }

}
