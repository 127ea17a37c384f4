/*
 * Binds each team member row. Nickname and mobile go straight into text views. The numeric level
 * picks one of three fixed label texts and a matching mipmap badge, which Glide loads into the
 * level image.
 */
package com.renrobex.yunmagpie.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.entity.MineTeamEntity;

import com.bumptech.glide.Glide;

import java.util.List;

public class MineTeampAdater extends BaseQuickAdapter<MineTeamEntity.ListsBean, BaseViewHolder> {
    public MineTeampAdater(int layoutResId, @Nullable List<MineTeamEntity.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MineTeamEntity.ListsBean item) {
        helper.setText(R.id.tv_name, item.getNickname());
        helper.setText(R.id.tv_phone, item.getMobile());
        // Only levels 1, 2 and 3 are matched; for any other value neither the level label nor the
        // badge image is written for that row.
        if (item.getLevel() == 1) {
            helper.setText(R.id.tv_level, "铜喜鹊");
            // The resource id is passed boxed as an Integer, which Glide loads as a drawable
            // resource rather than as a URL string.
            Glide.with(mContext).load(Integer.valueOf(R.mipmap.tong_1)).into((ImageView) helper.getView(R.id.iv_level));
        } else if (item.getLevel() == 2) {
            helper.setText(R.id.tv_level, "银喜鹊");
            Glide.with(mContext).load(Integer.valueOf(R.mipmap.yin1)).into((ImageView) helper.getView(R.id.iv_level));
        } else if (item.getLevel() == 3) {
            helper.setText(R.id.tv_level, "金喜鹊");
            Glide.with(mContext).load(Integer.valueOf(R.mipmap.jin)).into((ImageView) helper.getView(R.id.iv_level));
        }
    }
}
