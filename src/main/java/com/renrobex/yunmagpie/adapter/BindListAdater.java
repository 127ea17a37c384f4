/*
 * Adapter for bound accounts. The type picks the icon and the label, the nickname is shown as is,
 * and the unbind area is registered as a child-click target.
 */
package com.renrobex.yunmagpie.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.entity.BindListEntity;

import com.bumptech.glide.Glide;

import java.util.List;

public class BindListAdater extends BaseQuickAdapter<BindListEntity, BaseViewHolder> {

    public BindListAdater(int layoutResId, @Nullable List<BindListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, BindListEntity item) {
        // Only types 1 and 2 set the icon and the label. Any other type leaves iv_wx_icon and
        // tv_type as the recycled view had them, while the nickname is still updated.
        if (item.getType() == 1) {
            // The mipmap id is boxed as an Integer so Glide loads it as a local resource rather
            // than as a URL string.
            Glide.with(mContext).load(Integer.valueOf(R.mipmap.iv_bind_wx)).into((ImageView) helper.getView(R.id.iv_wx_icon));
            helper.setText(R.id.tv_type,"微信  ");
        }else if (item.getType() == 2) {
            Glide.with(mContext).load(Integer.valueOf(R.mipmap.iv_bai_du)).into((ImageView) helper.getView(R.id.iv_wx_icon));
            helper.setText(R.id.tv_type,"百度    ");
        }
        helper.setText(R.id.tv_nickname,item.getNickname());
        helper.addOnClickListener(R.id.line_jie_bang);
    }
}
