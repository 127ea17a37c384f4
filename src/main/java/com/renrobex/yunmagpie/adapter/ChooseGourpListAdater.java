/*
 * Adapter for newGourpEntity items. Each row shows only the item's name in tv_title; no other
 * fields are bound, and no child-click targets are registered.
 */
package com.renrobex.yunmagpie.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.entity.newGourpEntity;

import java.util.List;

public class ChooseGourpListAdater extends BaseQuickAdapter<newGourpEntity, BaseViewHolder> {

    public ChooseGourpListAdater(int layoutResId, @Nullable List<newGourpEntity> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, newGourpEntity item) {
        helper.setText(R.id.tv_title,item.getName());

    }
}
