/*
 * Shows each variable entry as one line of text, with key and value joined by a colon; for
 * example, key "a" with value "1" shows "a:1".
 */
package com.renrobex.yunmagpie.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.entity.WxEnterExcelEntity;

import java.util.List;

public class MoreAdapter extends BaseQuickAdapter<WxEnterExcelEntity.VariableBean, BaseViewHolder> {
    public MoreAdapter(int layoutResId, @Nullable List<WxEnterExcelEntity.VariableBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, WxEnterExcelEntity.VariableBean item) {
        // String concatenation prints a null key or value as the text null rather than failing.
        helper.setText(R.id.tv_title, item.getKey() + ":" + item.getVal());
    }
}
