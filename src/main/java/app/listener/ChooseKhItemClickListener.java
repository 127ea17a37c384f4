/*
 * Opens the customer edit screen for a tapped row of the customer list held by the activity. Row
 * taps do nothing when the launching intent carries a non-zero "type", or when the activity's
 * total count is exactly 1. Otherwise the tapped row's fields are copied as strings into a Bundle
 * and passed to the add/edit screen.
 */
package app.listener;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrobex.yunmagpie.entity.NewKhListEntity;
import com.renrobex.yunmagpie.mine.activity.AddFrientActivity;
import com.renrobex.yunmagpie.ui.activity.ChooseKhActivity;

import app.util.ActivityNavigator;

import java.util.List;

public class ChooseKhItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final ChooseKhActivity activity;

    public ChooseKhItemClickListener(ChooseKhActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A template "type" in the launching intent (import into a send list) turns row taps off
        // entirely. Callers put it as an int; 0 is the plain customer list.
        int action = activity.getIntent().getIntExtra("type", 0);
        if (action != 0) return;
        // A total count of exactly 1 also disables editing; any other count, including 0, lets the
        // tap through.
        if (ChooseKhActivity.getTotalCount(activity)==1) return;
        List<NewKhListEntity.ListsBean> dates = adapter.getData();
        Bundle bundle = new Bundle();
        bundle.putString("title", "编辑客户");
        // Each value is prefixed with "", so a null field becomes the text "null" rather than a
        // null extra.
        bundle.putString("id", "" + dates.get(position).getId());
        bundle.putString("mobile", "" + dates.get(position).getMobile());
        bundle.putString("beizhu", "" + dates.get(position).getBeizhu());
        bundle.putString("khname", "" + dates.get(position).getKhname());
        // The group id comes from the launching intent, not the row, so it can be null while the
        // group name below is always a string.
        bundle.putString("gourp_id", activity.getIntent().getStringExtra("gourpid"));
        bundle.putString("gourp_name", "" + dates.get(position).getGroup_name());
        ActivityNavigator.openWithExtras(activity, AddFrientActivity.class, bundle);
    }
}
