/*
 * Binds each EmptlateContentEntity to a selectable chip showing its name. A selected chip gets
 * search_account_bg with bule_corlor text; any other gets search_account_bg2 with black_corlor.
 */
package com.renrobex.yunmagpie.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.entity.EmptlateContentEntity;

import java.util.List;

public class EmptlateTypeAdapter extends BaseQuickAdapter<EmptlateContentEntity, BaseViewHolder> {
    public EmptlateTypeAdapter(int item_filter, @Nullable List<EmptlateContentEntity> filterEntities) {
        super(item_filter, filterEntities);
    }

    @Override
    public void convert(BaseViewHolder helper, EmptlateContentEntity item) {
        helper.setText(R.id.tv_filter, item.getName());
        // Both branches set the background and the text color, so recycled chips always follow the
        // current item's isSelect.
        if (item.isSelect()) {
            helper.setBackgroundRes(R.id.tv_filter, R.drawable.search_account_bg);
            helper.setTextColor(R.id.tv_filter, mContext.getResources().getColor(R.color.bule_corlor));
        } else {
            helper.setBackgroundRes(R.id.tv_filter, R.drawable.search_account_bg2);
            helper.setTextColor(R.id.tv_filter, mContext.getResources().getColor(R.color.black_corlor));
        }
    }
}
