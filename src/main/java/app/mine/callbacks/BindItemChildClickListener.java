/*
 * Child-click handler for the bound-account list. A click on a row's child view takes that row's
 * BindListEntity and passes its oauth_id to the screen's static callRequestBind.
 */
package app.mine.callbacks;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrobex.yunmagpie.entity.BindListEntity;
import com.renrobex.yunmagpie.mine.activity.AccountsBindMangaeActivity;

import java.util.List;

/**
 * The unbind button of a bound account unbinds it by its oauth_id.
 */
public class BindItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final AccountsBindMangaeActivity activity;

    public BindItemChildClickListener(AccountsBindMangaeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter's data is cast to BindListEntity rows, and position indexes straight into
        // it.
        List<BindListEntity> data = adapter.getData();
        AccountsBindMangaeActivity.callRequestBind(activity, data.get(position).getOauth_id());
    }
}
