/*
 * Deletes a draft after a long press and a confirmation. On confirm it builds a signed parameter
 * map for the tapped row and sends it through the activity's presenter. The server message is then
 * shown in a toast.
 */
package app.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrobex.yunmagpie.YunMagpieApp;
import com.renrobex.yunmagpie.ui.activity.DraftTimingActivity;

import app.dialog.misc.DialogHelper;
import app.util.AppUtils;

import com.blankj.utilcode.util.ToastUtils;

import java.util.Date;
import java.util.TreeMap;

public class DraftTimingItemLongClickListener implements BaseQuickAdapter.OnItemLongClickListener {
    public final DraftTimingActivity activity;

    public DraftTimingItemLongClickListener(DraftTimingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        //删除草稿
        new DialogHelper().showCancelableDialog(activity, "温馨提示", "确认是否删除此条草稿信息？",
                confirm -> {
                    // A TreeMap keeps keys sorted (appid, pici, timestamp), so AppUtils.signParams
                    // sees them in a fixed order. sign is added only after it is computed from the
                    // other three.
                    TreeMap<String, String> islandMap = new TreeMap<>();
                    islandMap.put("appid", YunMagpieApp.channel);
                    islandMap.put("pici", DraftTimingActivity.getDraftList(activity).get(position).getPici());
                    // Seconds since the epoch, from milliseconds divided by 1000 with integer
                    // division; for example, 1234567 ms gives "1234".
                    islandMap.put("timestamp", (new Date().getTime() / 1000) + "");
                    islandMap.put("sign", AppUtils.signParams(islandMap));
                    DraftTimingActivity.getPresenter(activity).deleteDraft(islandMap, response -> {
                        if (response.isSuccess()) {
                            ToastUtils.showShort(response.getMessage());
                            // On success the row is not removed here; smartRefreshLayout.autoRefresh() is
                            // called instead.
                            activity.smartRefreshLayout.autoRefresh();
                        } else {
                            ToastUtils.showShort(response.getMessage());
                        }
                    }, error -> {
                        // A transport-level error shows a fixed message instead of a server one.
                        ToastUtils.showShort("删除草稿失败，请稍后重试");
                    });
                }, cancel -> {
                });
        // Returned at once, before the user answers the dialog, to mark the long press as handled.
        return true;

    }

}
