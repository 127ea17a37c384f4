/*
 * Lets the user pick a signature from the list when the screen was opened for selection. Only a
 * row with state 1 is accepted, and its choice is handed back as the screen closes. Any other
 * state shows a toast and keeps the screen open.
 */
package app.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrobex.yunmagpie.entity.ChooseSignEvent;
import com.renrobex.yunmagpie.entity.SignListEntity;
import com.renrobex.yunmagpie.ui.activity.SignListActivity;

import com.blankj.utilcode.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class SignListItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final SignListActivity activity;

    public SignListItemClickListener(SignListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Outside selection mode a tap does nothing at all.
        if (!SignListActivity.isSelectSign(activity)) {
            return;
        }
        // Rows come from the activity's sign list, not the adapter, and are cast to
        // SignListEntity.
        if (((SignListEntity) SignListActivity.getSignList(activity).get(position)).getState() == 1) {
            // Sends the name and sign_id through EventBus.getDefault() before the screen finishes.
            EventBus.getDefault().post(new ChooseSignEvent(((SignListEntity) SignListActivity.getSignList(activity).get(position)).getName(), ((SignListEntity) SignListActivity.getSignList(activity).get(position)).getSign_id()));
            activity.finish();
        } else
            ToastUtils.showShort("审核未通过的签名不可使用");


    }
}
