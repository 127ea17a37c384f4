/*
 * Fills each sub-account row with a numbered label and the account's mobile, and registers the
 * update and delete views so their clicks reach the adapter's child-click listener.
 */
package com.renrobex.yunmagpie.mine.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.entity.SunAccountsEntity;

import java.util.List;

public class ShareAccountListAdater extends BaseQuickAdapter<SunAccountsEntity, BaseViewHolder> {
    public ShareAccountListAdater(int layoutResId, @Nullable List<SunAccountsEntity> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SunAccountsEntity item) {
        // The number comes from the holder's position, so the row at position 0 reads 子账号0.
        helper.setText(R.id.tv_account_num,"子账号"+helper.getPosition())
                .setText(R.id.tv_sun_account,"子账号："+item.getMobile())
                .addOnClickListener(R.id.tv_update)
                .addOnClickListener(R.id.tv_del);
    }
}
