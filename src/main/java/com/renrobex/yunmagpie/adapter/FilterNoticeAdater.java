/*
 * Binds each filter notice to a row by putting its title in the text view, registering child
 * clicks on both the checkbox and the text, and setting the checkbox from the entity's selected
 * flag.
 */
package com.renrobex.yunmagpie.adapter;

import android.os.Build;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.entity.home.FilterNoticeEntity;

import java.util.List;

public class FilterNoticeAdater extends BaseQuickAdapter<FilterNoticeEntity, BaseViewHolder> {

    public FilterNoticeAdater(int layoutResId, @Nullable List<FilterNoticeEntity> data) {
        super(layoutResId, data);
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void convert(BaseViewHolder helper, FilterNoticeEntity item) {
        helper.setText(R.id.tv_text,item.getTitle()).
                addOnClickListener(R.id.box)
                .addOnClickListener(R.id.tv_text);

        // Both branches set the check state, so a recycled row never keeps the previous item's
        // tick.
        if(item.isSelect()){
            helper.setChecked(R.id.box,true);
        }else{
            helper.setChecked(R.id.box,false);
        }
    }
}
