/*
 * Binds each FilterEntity to a chip showing its title. Selected chips get button_phone_bg with
 * white text, and others get search_account_bg2 with black text.
 */
package com.renrobex.yunmagpie.adapter;

import android.os.Build;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.entity.FilterEntity;

import java.util.List;

public class FilterAdater extends BaseQuickAdapter<FilterEntity, BaseViewHolder> {
    public FilterAdater(int item_filter, @Nullable List<FilterEntity> filterEntities) {
        super(item_filter, filterEntities);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void convert(BaseViewHolder helper, FilterEntity item) {
        helper.setText(R.id.tv_filter, item.getTitle());
        // setBackgroundRes returns the holder, so setTextColor chains on it. Both branches set
        // both values, so recycled chips follow the current item.
        if (item.isSelect()) {
            helper.setBackgroundRes(R.id.tv_filter, R.drawable.button_phone_bg)
                    .setTextColor(R.id.tv_filter, mContext.getResources().getColor(R.color.white_color));
        } else {
            helper.setBackgroundRes(R.id.tv_filter, R.drawable.search_account_bg2)
                    .setTextColor(R.id.tv_filter, mContext.getResources().getColor(R.color.black_corlor));
        }

    }
}
