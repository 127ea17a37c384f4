/*
 * Binds message categories to rows with name, creation time, latest title, a fixed icon for the
 * first three positions and an unread badge.
 */
package com.renrobex.yunmagpie.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.entity.MessageListEntity;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageListEntity.ListsBean,BaseViewHolder> {
    public MessageAdapter(int layoutResId, @Nullable List<MessageListEntity.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MessageListEntity.ListsBean item) {
        helper.setText(R.id.tv_title,item.getMsg_name()).setText(R.id.tv_create_time,item.getCreatetime())
                .setText(R.id.tv_content,item.getTitle());

        // Only positions 0, 1 and 2 get a fixed icon; other rows are not touched here.
        if(helper.getPosition()==0){
            helper.setImageResource(R.id.icon,R.mipmap.icon_message_1);
        }else if(helper.getPosition()==1){
            helper.setImageResource(R.id.icon,R.mipmap.icon_message_2);
        }else if(helper.getPosition()==2){
            helper.setImageResource(R.id.icon,R.mipmap.icon_message_3);
        }
        // A positive count is shown as text, for example 3 becomes "3"; zero or negative hides the
        // badge.
        if(item.getUnread_nums()>0){
            helper.setVisible(R.id.tv_unread_num,true);
            helper.setText(R.id.tv_unread_num,item.getUnread_nums()+"");
        }
        else{
            helper.setVisible(R.id.tv_unread_num,false);

        }
    }
}
