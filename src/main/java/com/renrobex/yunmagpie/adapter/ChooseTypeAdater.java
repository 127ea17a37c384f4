/*
 * Adapter for HomeTitleEntity items, shown as a title plus an icon. Each bind sets tv_title from
 * getTitle and starts a Glide load into iv_icon. Glide ties the request to mContext and replaces
 * any earlier request on the same image view, so a recycled row does not show a stale icon.
 */
package com.renrobex.yunmagpie.adapter;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.entity.home.HomeTitleEntity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;

public class ChooseTypeAdater extends BaseQuickAdapter<HomeTitleEntity, BaseViewHolder> {

    public ChooseTypeAdater(int layoutResId, @Nullable List<HomeTitleEntity> data) {
        super(layoutResId, data);
    }

    /**
     * getImas() is passed as an Integer to the Glide loader. Every icon is requested at 150 by 150,
     * whatever the item.
     */
    @Override
    public void convert(BaseViewHolder helper, HomeTitleEntity item) {
        helper.setText(R.id.tv_title,item.getTitle());
        ((RequestBuilder) Glide.with(mContext).load(Integer.valueOf(item.getImas())).override(150, 150)).into((AppCompatImageView) helper.getView(R.id.iv_icon));
    }
}
