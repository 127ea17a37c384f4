/*
 * Adapter for a list of plain strings. Each string is written into tv_title unchanged, and no
 * child-click targets are registered.
 */
package com.renrobex.yunmagpie.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrobex.yunmagpie.R;

import java.util.List;

public class ChooseCaoZuoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ChooseCaoZuoAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, String s) {
       holder.setText(R.id.tv_title,s);
    }
}
