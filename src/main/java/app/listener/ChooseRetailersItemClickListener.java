/*
 * Routes taps on the two entries of the online-retailers menu list: position 0 opens the send
 * screen and position 1 opens template management. Any other position is ignored.
 */
package app.listener;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrobex.yunmagpie.ui.activity.ChooseOnlineRetailersActivity;
import com.renrobex.yunmagpie.ui.activity.OnlineRetailersTemplateManagementActivity;
import com.renrobex.yunmagpie.ui.activity.SendOnlineRetailersSMSActivity;

import app.util.ActivityNavigator;

public class ChooseRetailersItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final ChooseOnlineRetailersActivity activity;

    public ChooseRetailersItemClickListener(ChooseOnlineRetailersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Cases are fixed row indexes, so reordering the adapter's rows changes which screen each
        // tap opens.
        switch (position) {
            case 0://开始发送
                ActivityNavigator.open((Context) activity, SendOnlineRetailersSMSActivity.class);
                break;
            case 1://模版管理
                ActivityNavigator.open((Context) activity, OnlineRetailersTemplateManagementActivity.class);
                break;
            default:
                break;
        }
    }
}
