/*
 * Acts on the operation picked in the popup. The "重新上传" entry requests the contact permissions; if
 * they are granted it opens the phone list screen and closes this one, otherwise it shows a toast.
 * Any other entry becomes the bottom button's text and switches the list adapter into edit mode.
 * The bottom bar is then shown only when the list has rows.
 */
package app.listener;

import android.view.View;

import com.renrobex.yunmagpie.ui.activity.ChooseKhActivity;
import com.renrobex.yunmagpie.ui.activity.PhoneListActivity;

import app.base.AppConstants;
import app.popup.OperationPopup;
import app.util.ActivityNavigator;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.functions.Consumer;

public class ChooseKhPermissionCallback implements OperationPopup.OnOperationSelectedListener {
    public final ChooseKhActivity activity;
    public final View anchorView;

    public ChooseKhPermissionCallback(ChooseKhActivity activity, View anchorView) {
        this.activity = activity;
        this.anchorView = anchorView;
    }

    @Override
    public void onSelected(String operation) {
        // Only this exact string takes the permission path; every other operation string goes to
        // the edit-mode branch.
        if (operation.equals("重新上传")) {
            ChooseKhActivity.getPermissions(activity)
                    .request(AppConstants.contactPermissions)
                    .subscribe((Consumer<Boolean>) granted -> {
                        if (granted) {
                            // The next screen is started from the anchor view's context before
                            // this activity finishes.
                            ActivityNavigator.start(anchorView.getContext(), PhoneListActivity.class);
                            activity.finish();
                        } else {
                            ToastUtils.showShort("请手动授权才可使用哦！");
                        }
                    });
        } else {
            activity.btnDel.setText(operation);
            ChooseKhActivity.getAdapter(activity).setEditMode(true);
            ChooseKhActivity.setTotalCount(activity, 1);
            ChooseKhActivity.getAdapter(activity).notifyDataSetChanged();
            // The bottom bar's visibility follows the row count: 0 rows hide it with GONE, and 1
            // or more show it.
            if (ChooseKhActivity.getAdapter(activity).getData().size() == 0) {
                activity.lineBottom.setVisibility(View.GONE);
            } else {
                activity.lineBottom.setVisibility(View.VISIBLE);
            }
        }
    }
}
