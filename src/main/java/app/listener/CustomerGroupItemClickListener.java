/*
 * Opens ChooseKhActivity when a whole group row is tapped. It passes the same extras as a tap on
 * the choose area: the group's name as title, its id as the string gourpid, the owning activity's
 * isDraft flag and the code of its templateType.
 */
package app.listener;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrobex.yunmagpie.entity.newGourpEntity;
import com.renrobex.yunmagpie.ui.activity.ChooseKhActivity;
import com.renrobex.yunmagpie.ui.activity.CustomerManagementActivitys;

import app.util.ActivityNavigator;

import java.util.List;

public class CustomerGroupItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final CustomerManagementActivitys activity;

    public CustomerGroupItemClickListener(CustomerManagementActivitys activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<newGourpEntity> gourpEntity = adapter.getData();
        Bundle bundle = new Bundle();
        bundle.putString("title", gourpEntity.get(position).getName());
        // Concatenation makes the id a string, so ChooseKhActivity must read gourpid with
        // getString.
        bundle.putString("gourpid", gourpEntity.get(position).getGroup_id() + "");
        bundle.putBoolean("isDraft", activity.isDraft);
        bundle.putInt("type", activity.templateType.getCode());
        ActivityNavigator.startActivity(activity, ChooseKhActivity.class, bundle);
    }
}
