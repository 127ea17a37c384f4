/*
 * Lists the messages of one category. The library calls convert for each visible row with that
 * row's ListsBean, and convert copies the title, creation time and content into the row's views.
 */
package com.renrobex.yunmagpie.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.entity.SecondMessageEntity;

import java.util.List;

/**
 * Messages of one category, each with its title, time and content.
 */
public class SecondMessageAdapter extends BaseQuickAdapter<SecondMessageEntity.ListsBean, BaseViewHolder> {
    /**
     * The layout must contain tv_title, tv_create_time and tv_content, since convert fills all
     * three.
     */
    public SecondMessageAdapter(int layoutResId, @Nullable List<SecondMessageEntity.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SecondMessageEntity.ListsBean item) {
        // setText returns the holder, so the three fields are filled in one chain on the same row.
        helper.setText(R.id.tv_title, item.getTitle()).setText(R.id.tv_create_time, item.getCreatetime())
                .setText(R.id.tv_content, item.getContent());
    }
}
