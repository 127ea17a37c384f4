/*
 * Renders a message conversation in which each row layout holds two alternative blocks, and the
 * to_us flag picks which one is shown. Value 0 shows the first block with time, content and a
 * coloured send-state label. Any other value shows the second block with time and content only.
 */
package com.renrobex.yunmagpie.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.entity.UserReplyDetailsEntity;

import java.util.List;

public class ReplyDetilsAdapter extends BaseQuickAdapter<UserReplyDetailsEntity.ListsBean, BaseViewHolder> {
    public ReplyDetilsAdapter(int layoutResId, @Nullable List<UserReplyDetailsEntity.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, UserReplyDetailsEntity.ListsBean item) {
        // The shown block is made VISIBLE and the other GONE, so only one takes space in the row.
        if (item.getTo_us() == 0) {
            helper.setVisible(R.id.line1,true);
            helper.setGone(R.id.line2,false);
            helper.setText(R.id.tv_time, item.getSendtime());
            helper.setText(R.id.tv_content, item.getContent());
            // Send state 1 shows in-progress in orange, 2 success in green, 3 failure in red;
            // other values write no state label.
            if (item.getState() == 1) {
                helper.setText(R.id.tv_send_state, "发送中");
                helper.setTextColor(R.id.tv_send_state, mContext.getResources().getColor(R.color.orange));
            } else if (item.getState() == 2) {
                helper.setText(R.id.tv_send_state, "发送成功");
                helper.setTextColor(R.id.tv_send_state, mContext.getResources().getColor(R.color.green));
            } else if (item.getState() == 3) {
                helper.setText(R.id.tv_send_state, "发送失败");
                helper.setTextColor(R.id.tv_send_state, mContext.getResources().getColor(R.color.red_corlor));
            }
        }else{
            helper.setVisible(R.id.line2,true);
            helper.setGone(R.id.line1,false);
            helper.setText(R.id.tv_time2,item.getSendtime());
            helper.setText(R.id.tv_content2,item.getContent());
        }

    }
}
