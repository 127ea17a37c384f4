/*
 * Opens the editor that matches a tapped draft's template type. The tapped position indexes the
 * activity's draft list, read through DraftTimingActivity.getDraftList rather than the adapter.
 * The row's batch id, the activity's view type and the row's mb_type go into one Bundle that every
 * target screen receives.
 */
package app.listener;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrobex.editdraft.activity.EditDraftActivity;
import com.renrobex.yunmagpie.Enum.TemplateType;
import com.renrobex.yunmagpie.ui.activity.DraftTimingActivity;
import com.renrobex.yunmagpie.ui.activity.EditMarketingSMSActivity;
import com.renrobex.yunmagpie.ui.activity.EditOnlineRetailersSMSActivity;

import app.util.ActivityNavigator;

public class DraftTimingItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final DraftTimingActivity activity;

    public DraftTimingItemClickListener(DraftTimingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("piciid", DraftTimingActivity.getDraftList(activity).get(position).getPici());
        // getViewType returns a string, and Integer.parseInt throws NumberFormatException if it is
        // not a plain integer. The throw happens before any screen opens.
        bundle.putInt("data_save_type", Integer.parseInt(DraftTimingActivity.getViewType(activity)));
        bundle.putInt("mb_type", Integer.parseInt(DraftTimingActivity.getDraftList(activity).get(position).getMb_type()));
        // Univariate and Multivariate codes share EditDraftActivity. An mb_type that matches none
        // of the four codes falls through every branch and opens nothing.
        if (Integer.parseInt(DraftTimingActivity.getDraftList(activity).get(position).getMb_type()) == TemplateType.Univariate.getCode() || Integer.parseInt(DraftTimingActivity.getDraftList(activity).get(position).getMb_type()) == TemplateType.Multivariate.getCode()) {
            // All three targets get the same keys: piciid, data_save_type and mb_type.
            ActivityNavigator.startActivityWithBundle(activity, EditDraftActivity.class, bundle);
        } else if (Integer.parseInt(DraftTimingActivity.getDraftList(activity).get(position).getMb_type()) == TemplateType.ECommerce.getCode()) {
            ActivityNavigator.startActivityWithBundle(activity, EditOnlineRetailersSMSActivity.class, bundle);
        } else if (Integer.parseInt(DraftTimingActivity.getDraftList(activity).get(position).getMb_type()) == TemplateType.Market.getCode()) {
            ActivityNavigator.startActivityWithBundle(activity, EditMarketingSMSActivity.class, bundle);
        }
    }
}
