/*
 * Assigns the selected rows to the group chosen in the dialog. It joins the ids of the selected
 * rows into a comma-separated string. It then builds a key-sorted parameter map with the app id,
 * the group id, a timestamp in seconds and a signature computed from those entries. Finally it
 * sends the map as a JSON body through the activity's presenter and toasts the result.
 */
package app.listener;

import com.renrobex.yunmagpie.YunMagpieApp;
import com.renrobex.yunmagpie.entity.NewKhListEntity;
import com.renrobex.yunmagpie.ui.activity.ChooseKhActivity;

import app.dialog.misc.GroupDialog;
import app.util.AppUtils;

import com.blankj.utilcode.util.ToastUtils;

import java.util.Date;
import java.util.List;
import java.util.TreeMap;

public class ChooseKhGroupCallback implements GroupDialog.GroupListener {
    public final ChooseKhActivity activity;

    public ChooseKhGroupCallback(ChooseKhActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(String groupId) {
        List<NewKhListEntity.ListsBean> list = ChooseKhActivity.getAdapter(activity).getData();
        // Each selected id is added with a trailing comma. For example, ids 4 and 9 give "4,9,",
        // and the substring below trims it to "4,9". At least one row must be selected for that
        // trim to work.
        String khIds = "";
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect()) {
                khIds += list.get(i).getId() + ",";
            }
        }
        // A TreeMap keeps its keys sorted, so signParams reads the entries in a fixed key order.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("appid", YunMagpieApp.channel);
        params.put("khids", khIds.substring(0, khIds.length() - 1));
        params.put("group_id", groupId);
        // Epoch milliseconds divided by 1000 give whole seconds. For example, 12345 ms gives "12".
        params.put("timestamp", new Date().getTime() / 1000 + "");
        // sign is computed from the map as it stands before it is added, so the sign entry is not
        // part of its own input.
        params.put("sign", AppUtils.signParams(params));
        // The screen closes only on success. On failure it stays open, and the error callback shows
        // the error message.
        ChooseKhActivity.getPresenter(activity).setKhGroup(AppUtils.buildJsonRequestBody(params), response -> {
            if (response.isSuccess()) {
                ToastUtils.showShort(response.getMessage());
                activity.finish();
            } else {
                ToastUtils.showShort(response.getMessage());
            }
        }, throwable -> {
            ToastUtils.showShort("分组失败，请稍后重试。");
        });
    }
}
