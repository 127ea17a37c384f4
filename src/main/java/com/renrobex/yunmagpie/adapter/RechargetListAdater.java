/*
 * Binds each recharge option: face amount and bonus amount with a currency suffix, and a selected
 * state that shows a tick and swaps the row background. A new-user badge appears only when the
 * type string is "2".
 */
package com.renrobex.yunmagpie.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.entity.RechangeListMoney;

import java.util.List;

public class RechargetListAdater extends BaseQuickAdapter<RechangeListMoney, BaseViewHolder> {
    public RechargetListAdater(int layoutResId, @Nullable List<RechangeListMoney> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, RechangeListMoney item) {
        helper.setText(R.id.tv_money, item.getMz_money() + "元");
        helper.setText(R.id.tv_moneysong, "送" + item.getZs_money() + "元");
        // Each branch sets both the tick visibility and the background, so a recycled row always
        // reflects this item's selection.
        if (item.isSelect()) {
            helper.setVisible(R.id.iv_ischoose, true);
            helper.setBackgroundRes(R.id.line_bg, R.drawable.search_account_bg);
        } else {
            helper.setVisible(R.id.iv_ischoose, false);
            helper.setBackgroundRes(R.id.line_bg, R.drawable.xu_border);
        }
        // Comparing from the literal side means a null type simply fails the test and hides the
        // badge.
        if ("2".equals(item.getType())) {
            helper.setVisible(R.id.iv_newuser, true);
        } else {
            helper.setVisible(R.id.iv_newuser, false);
        }

    }
}
