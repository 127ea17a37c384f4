/*
 * Adapter for GourpEntity items that writes each name into tv_title. No child-click targets are
 * registered, so taps reach only the adapter's item-click handling.
 */
package com.renrobex.yunmagpie.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.entity.GourpEntity;

import java.util.List;

public class ChooseWayListAdater extends BaseQuickAdapter<GourpEntity, BaseViewHolder> {

    public ChooseWayListAdater(int layoutResId, @Nullable List<GourpEntity> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, GourpEntity item) {
      helper.setText(R.id.tv_title,item.getName());
    }
}
