/*
 * Binds one balance-change record per row: remark, time, message count, the change amount and the
 * balance after it, with units added as literal text.
 */
package com.renrobex.yunmagpie.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.entity.ProtifDetailsEntity;

import java.util.List;

public class YueDetailsAdapter extends BaseQuickAdapter<ProtifDetailsEntity.ListsBean, BaseViewHolder> {
    public YueDetailsAdapter(int layoutResId, @Nullable List<ProtifDetailsEntity.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ProtifDetailsEntity.ListsBean item) {
        // Values are joined as returned. For example, nums 5, change -0.25 and after 9.75 render
        // as "共计:5条", "-0.25元" and "剩余:9.75元".
        helper.setText(R.id.tv_used,item.getRemarks())
        .setText(R.id.tv_consume_time,item.getCreatetime())
        .setText(R.id.tv_consume_total,"共计:"+item.getNums()+"条")
        .setText(R.id.tv_consume_money,item.getChange()+"元")
        .setText(R.id.tv_surplus_money,"剩余:"+item.getAfter()+"元");
    }
}
