/*
 * Shows a list of title strings, each with an icon picked by row position.
 */
package com.renrobex.yunmagpie.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrobex.yunmagpie.R;

import java.util.List;

public class WelfareAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public WelfareAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_title,item);

        // The row at layout position 0 gets welfare_0 and every later row gets welfare_1. Layout
        // position counts header rows the base adapter adds, so with a header the first string
        // would get welfare_1.
        if (helper.getLayoutPosition() == 0) {
            helper.setImageResource(R.id.icon, R.mipmap.welfare_0);
        } else {
            helper.setImageResource(R.id.icon, R.mipmap.welfare_1);
        }

    }
}
