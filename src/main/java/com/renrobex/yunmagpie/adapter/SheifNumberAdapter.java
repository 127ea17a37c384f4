/*
 * Lists shelf numbers for picking. Each item's select flag drives the checkbox state, text colour
 * and row background together. Taps on the checkbox go to the adapter's child-click listener.
 */
package com.renrobex.yunmagpie.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.entity.ChooseShelfNumberEntity;

import java.util.List;

public class SheifNumberAdapter extends BaseQuickAdapter<ChooseShelfNumberEntity, BaseViewHolder> {
    public SheifNumberAdapter(int layoutResId, @Nullable List<ChooseShelfNumberEntity> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ChooseShelfNumberEntity item) {
        helper.setText(R.id.tv_code, item.getTitle()).addOnClickListener(R.id.box);
        // All three of checkbox, colour and background are set in both branches, so a recycled row
        // fully switches to this item's selection.
        if (item.isSelect()) {
            helper.setChecked(R.id.box, true);
            helper.setTextColor(R.id.tv_code, mContext.getResources().getColor(R.color.bule_corlor));
            helper.setBackgroundColor(R.id.line_bg, mContext.getResources().getColor(R.color.line_bg));
        } else {
            helper.setTextColor(R.id.tv_code, mContext.getResources().getColor(R.color.black_corlor));
            helper.setChecked(R.id.box, false);
            helper.setBackgroundColor(R.id.line_bg, mContext.getResources().getColor(R.color.white_color));
        }
    }
}
