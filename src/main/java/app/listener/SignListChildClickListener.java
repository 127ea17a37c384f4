/*
 * Handles the edit and delete icons on a row of the signature list. Edit opens CreateSignActivity
 * with the row's name and id. Delete first shows a confirmation dialog. On confirm it builds a
 * parameter map, signs it with AppUtils.signParams and sends deleteSign through the activity's
 * presenter. The response callback then updates the list and the adapter on success. The rows are
 * read from the activity's list on each access.
 */
package app.listener;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.entity.SignListEntity;
import com.renrobex.yunmagpie.ui.activity.CreateSignActivity;
import com.renrobex.yunmagpie.ui.activity.SignListActivity;

import app.util.ActivityNavigator;
import app.util.AppUtils;
import app.dialog.misc.DialogHelper;

import com.blankj.utilcode.util.ToastUtils;

import java.util.Date;
import java.util.TreeMap;

/**
 * 签名列表 - itemChild点击监听（编辑/删除）
 */
public class SignListChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Owning screen; its signature list, presenter and refresh are reached through its static
     * accessors.
     */
    public final SignListActivity activity;

    public SignListChildClickListener(SignListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        switch (view.getId()) {
            // The edit screen receives both the displayed name and the server id of the tapped
            // row.
            case R.id.iv_edit:
                final Bundle bundle = new Bundle();
                bundle.putString("sign_name", ((SignListEntity) SignListActivity.getSignList(activity).get(position)).getName());
                bundle.putString("sign_id", ((SignListEntity) SignListActivity.getSignList(activity).get(position)).getSign_id());
                ActivityNavigator.startActivity(activity, CreateSignActivity.class, bundle);
                break;
            case R.id.iv_del:
                new DialogHelper().showCancelableDialog(activity, "温馨提示", "确认删除此签名？", s -> {
                    // A TreeMap keeps keys sorted, so signParams always sees sign_id before
                    // timestamp whatever order they are put in.
                    TreeMap<String, String> treeMap = new TreeMap<>();
                    treeMap.put("sign_id", ((SignListEntity) SignListActivity.getSignList(activity).get(position)).getSign_id() + "");
                    // Milliseconds divided by 1000 gives whole seconds. For example, 1234567 ms
                    // becomes "1234".
                    treeMap.put("timestamp", (new Date().getTime() / 1000) + "");
                    // The timestamp argument is read back from the map, so the value sent and the
                    // value signed are the same string.
                    SignListActivity.getPresenter(activity).deleteSign(((SignListEntity) SignListActivity.getSignList(activity).get(position)).getSign_id() + "",
                            treeMap.get("timestamp"), AppUtils.signParams(treeMap), response -> {
                                // The message goes to ToastUtils.showShort in both branches. Only success changes
                                // the list.
                                if (response.isSuccess()) {
                                    ToastUtils.showShort(response.getMessage());
                                    // Removes by the position captured at click time, then
                                    // notifies the adapter before refresh.
                                    SignListActivity.getSignList(activity).remove(position);
                                    // Runs only on success, after the row is removed from the
                                    // activity's list.
                                    adapter.notifyDataSetChanged();
                                    SignListActivity.refresh(activity);
                                } else {
                                    ToastUtils.showShort(response.getMessage());
                                }
                            }, throwable -> {
                            });
                }, s -> {
                });
                break;
        }
    }
}
