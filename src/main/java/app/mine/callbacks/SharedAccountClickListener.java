/*
 * Handles taps on the edit and delete buttons inside a sub-account row. Edit opens
 * CreateAccountActivity with that row's entity; delete asks for confirmation before passing the
 * row position to SharedAccountActivity.removeAccount.
 */
package app.mine.callbacks;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.entity.SunAccountsEntity;
import com.renrobex.yunmagpie.mine.activity.CreateAccountActivity;
import com.renrobex.yunmagpie.mine.activity.SharedAccountActivity;

import app.dialog.misc.DialogHelper;
import app.util.ActivityNavigator;

/**
 * Description:
 *      子账户点击
 */
public class SharedAccountClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final SharedAccountActivity activity;

    public SharedAccountClickListener(SharedAccountActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int pos) {
        // Clicks from any other child view match no case and do nothing.
        switch (view.getId()) {
            case R.id.tv_update:
                // The cast assumes the adapter holds only SunAccountsEntity rows; any other row
                // type would throw ClassCastException.
                SunAccountsEntity data = (SunAccountsEntity) adapter.getData().get(pos);
                Bundle bundle = new Bundle();
                // CreateAccountActivity receives the title and the row entity under the keys
                // "title" and "data", so the receiving side must read those same keys.
                bundle.putString("title", "修改权限");
                bundle.putSerializable("data", data);
                ActivityNavigator.start(activity, CreateAccountActivity.class, bundle);
                break;
            case R.id.tv_del:
                // Removal runs only from the confirm lambda, and the cancel lambda does nothing.
                // pos is captured at tap time, so it must still match the row when the user
                // confirms.
                new DialogHelper().showCancelableDialog(activity,
                        "温馨提示",
                        "确认删除该子账户吗？删除后不可恢复",
                        d -> SharedAccountActivity.removeAccount(activity, pos),
                        d -> { });
                break;
        }
    }
}
