/*
 * Binds each EditBean to a filter chip showing its name; when isCheck is true the chip gets the
 * xu_border2 background and a visible iv_flag, otherwise xu_border with iv_flag invisible.
 */
package com.renrobex.yunmagpie.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.entity.EditBean;

import java.util.List;

public class CodeListAdater extends BaseQuickAdapter<EditBean, BaseViewHolder> {
    public CodeListAdater(int item_filter, @Nullable List<EditBean> data) {
        super(item_filter, data);
    }

    @Override
    public void convert(BaseViewHolder helper, EditBean item) {
        helper.setText(R.id.tv_filter, item.getName());
        // Both branches set the background and the flag, so a recycled row never keeps the
        // previous item's selected look.
        if (item.isCheck()) {
            helper.setBackgroundRes(R.id.tv_filter, R.drawable.xu_border2);
            helper.setVisible(R.id.iv_flag, true);
        } else {
            helper.setBackgroundRes(R.id.tv_filter, R.drawable.xu_border);
            helper.setVisible(R.id.iv_flag, false);
        }
    }
}
