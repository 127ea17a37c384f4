/*
 * Binds each reply record with time, operator, mobile and message text. The reply status is red
 * for state 0 and black for any other value.
 */
package com.renrobex.yunmagpie.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.entity.ReplyListEntity;

import java.util.List;

public class ReplyListAdapter extends BaseQuickAdapter<ReplyListEntity.ListsBean, BaseViewHolder> {
    public ReplyListAdapter(int layoutResId, @Nullable List<ReplyListEntity.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ReplyListEntity.ListsBean item) {
        helper.setText(R.id.tv_time, item.getReplytime());
        helper.setText(R.id.tv_account, "操作人:" + item.getCzr());
        helper.setText(R.id.tv_mobile, item.getMobile());
        helper.setText(R.id.tv_sms_content, item.getContent());
        // Only 0 counts as unreplied; every non-zero state, including unexpected ones, gets the
        // replied label.
        if (item.getState() == 0) {
            helper.setText(R.id.tv_hunfu_state, "未回复");
            helper.setTextColor(R.id.tv_hunfu_state, mContext.getResources().getColor(R.color.red_corlor));
        } else {
            helper.setText(R.id.tv_hunfu_state, "已回复");
            helper.setTextColor(R.id.tv_hunfu_state, mContext.getResources().getColor(R.color.black_corlor));
        }

    }
}
