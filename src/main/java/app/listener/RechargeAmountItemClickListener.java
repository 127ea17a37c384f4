/*
 * Marks the tapped recharge option as the only selected one and copies its id and mz_money into
 * the recharge screen. It also shows the sum of mz_money and zs_money as the amount received,
 * formatted to two decimals. The quantity field is set to 1.
 */
package app.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrobex.yunmagpie.entity.RechangeListMoney;
import com.renrobex.yunmagpie.ui.activity.RechargeActivity;

import java.text.DecimalFormat;
import java.util.List;

public class RechargeAmountItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final RechargeActivity activity;
    public final List<RechangeListMoney> items;

    public RechargeAmountItemClickListener(RechargeActivity activity, List<RechangeListMoney> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Every item is visited, so only the tapped position ends up selected. A position outside
        // the list clears all flags and leaves the fields unchanged.
        for (int i = 0; i < items.size(); i++) {
            if (i == position) {
                items.get(i).setSelect(true);
                RechargeActivity.setCzId(activity, items.get(position).getId());
                activity.tvPrice.setText(items.get(i).getMz_money());
                // Both money fields must be numeric strings, or parseDouble throws a
                // NumberFormatException.
                Double total = Double.parseDouble(items.get(i).getMz_money()) + Double.parseDouble(items.get(i).getZs_money());
                // "#.00" always prints two decimals but has no required integer digit. For
                // example, 100 + 20 shows "120.00", while 0.5 + 0 shows ".50".
                DecimalFormat df = new DecimalFormat("#.00");
                activity.tvShijiDz.setText("实际到账" + df.format(total) + "元");
                activity.tvBuyNum.setText("1");
            } else {
                items.get(i).setSelect(false);
            }
        }
        // The same items list is given back to the adapter, and the full notify redraws every
        // selection mark.
        adapter.setNewData(items);
        adapter.notifyDataSetChanged();
    }
}
