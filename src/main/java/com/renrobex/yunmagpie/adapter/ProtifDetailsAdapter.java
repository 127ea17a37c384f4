package com.renrobex.yunmagpie.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.entity.ProtifDatials2Entity;

import java.util.List;

public class ProtifDetailsAdapter extends BaseQuickAdapter<ProtifDatials2Entity.ListsBean, BaseViewHolder> {
    public ProtifDetailsAdapter(int layoutResId, @Nullable List<ProtifDatials2Entity.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ProtifDatials2Entity.ListsBean item) {
        // Binds one detail row. The money is shown as returned, with no unit added, unlike the
        // recharge list.
        helper.setText(R.id.tv_consume_money, item.getMoney())
                .setText(R.id.tv_consume_time, item.getCreatetime())
                .setText(R.id.tv_used, item.getExplian());
    }
}
