/*
 * Handles taps on child views in the rows of the batch re-send list shown by
 * BatchAgainSendActivity. A tap on the select box flips that row's select flag, moves the
 * activity's selected count by one, and checks the activity's select-all box only when the count
 * equals the row count. A tap on the call icon first shows a cancelable confirm dialog. On confirm
 * it requests AppConstants.callPhonePermissions through the object returned by getLoadingDialog2,
 * and it dials the row's mobile number only if they are granted.
 */
package app.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.entity.BatchSendEntity;
import com.renrobex.yunmagpie.ui.activity.BatchAgainSendActivity;

import app.base.AppConstants;
import app.dialog.misc.DialogHelper;
import com.blankj.utilcode.util.ToastUtils;

import java.util.List;

public class BatchAgainSendChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    public final BatchAgainSendActivity activity;

    public BatchAgainSendChildClickListener(BatchAgainSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        List<BatchSendEntity.ListsBean> items = adapter.getData();
        switch (view.getId()) {
            case R.id.box_select:
                if (items.get(position).isSelect()) {
                    items.get(position).setSelect(false);
                    // The count is moved up or down by one per tap rather than being recounted
                    // from the flags, so it matches the selected rows only while every select
                    // change goes through this kind of adjustment.
                    BatchAgainSendActivity.setSelectedCount(activity,
                            BatchAgainSendActivity.getSelectedCount(activity) - 1);
                } else {
                    items.get(position).setSelect(true);
                    BatchAgainSendActivity.setSelectedCount(activity,
                            BatchAgainSendActivity.getSelectedCount(activity) + 1);
                }
                // Example: with 5 rows and 4 already selected, selecting the fifth brings the
                // count to 5, which equals items.size(), so the select-all box is checked;
                // unselecting any row afterwards unchecks it.
                if (BatchAgainSendActivity.getSelectedCount(activity) == items.size()) {
                    activity.boxSelect.setChecked(true);
                } else {
                    activity.boxSelect.setChecked(false);
                }
                // setNewData gets the same list the adapter already holds, and the full
                // notifyDataSetChanged redraws every row so the flipped box is shown.
                adapter.setNewData(items);
                adapter.notifyDataSetChanged();
                break;
            case R.id.iv_call:
                new DialogHelper().showCancelableDialog(activity, "提示",
                        "呼叫  " + items.get(position).getMobile(),
                        view1 -> BatchAgainSendActivity.getLoadingDialog2(activity)
                                .request(AppConstants.callPhonePermissions)
                                .subscribe(granted -> {
                                    if (granted) {
                                        Intent mIntent = new Intent();
                                        mIntent.setAction(Intent.ACTION_CALL);
                                        // ACTION_CALL places the call straight away instead of
                                        // opening the dialer, which is why it sits behind the
                                        // permission result. The number is read from the row again
                                        // when that result arrives.
                                        mIntent.setData(Uri.parse("tel:" +
                                                items.get(position).getMobile()));
                                        activity.startActivity(mIntent);
                                    } else {
                                        ToastUtils.showShort("拨打电话权限被拒绝！");
                                    }
                                }),
                        view1 -> {
                            // no-op
                        });
                break;
        }
    }

}
