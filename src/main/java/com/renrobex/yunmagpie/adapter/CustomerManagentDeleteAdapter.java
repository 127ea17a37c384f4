/*
 * Binds group rows on a draggable base adapter, in the same way as the plain group list. Each row
 * also has a delete button, a choose area and a LeftSwipeLayout. The title gets the count suffix
 * when the count is positive, four known group names get icons, and other names hide iv_flag.
 */
package com.renrobex.yunmagpie.adapter;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.entity.newGourpEntity;
import com.renrobex.yunmagpie.views.LeftSwipeLayout;

import com.bumptech.glide.Glide;

import java.util.List;

public class CustomerManagentDeleteAdapter extends BaseItemDraggableAdapter<newGourpEntity, BaseViewHolder> {
    public CustomerManagentDeleteAdapter(int item_customer_manager_delete, @Nullable List<newGourpEntity> data) {
        super(item_customer_manager_delete, data);
    }

    @Override
    public void convert(BaseViewHolder helper, newGourpEntity item) {
        // Registered on every bind; the base adapter forwards taps on tv_delete and line_choose to
        // its child-click listener. The swipe layout's reset is called on every bind too, since
        // holders are reused between items.
        helper.addOnClickListener(R.id.tv_delete);
        helper.addOnClickListener(R.id.line_choose);
        ((LeftSwipeLayout) helper.getView(R.id.leftSwipeLayout)).reset();
        // A count of zero or less shows the name alone, e.g. "A" with 0 stays "A".
        if(item.getCount()>0){
            helper.setText(R.id.tv_title,item.getName()+"("+item.getCount()+")");
        }else{
            helper.setText(R.id.tv_title,item.getName());
        }
        // The name must not be null and is compared exactly, so any other spelling hides the icon
        // with GONE.
        if(item.getName().equals("手机通讯录")){
            Glide.with(mContext).load(Integer.valueOf(R.mipmap.tongxunlu)).into((AppCompatImageView) helper.getView(R.id.iv_flag));
            helper.setVisible(R.id.iv_flag,true);
        }else if (item.getName().equals("白名单")){
            Glide.with(mContext).load(Integer.valueOf(R.mipmap.baimingdan)).into((AppCompatImageView) helper.getView(R.id.iv_flag));
            helper.setVisible(R.id.iv_flag,true);
        }else if (item.getName().equals("黑名单")){
            Glide.with(mContext).load(Integer.valueOf(R.mipmap.heimingdan)).into((AppCompatImageView) helper.getView(R.id.iv_flag));
            helper.setVisible(R.id.iv_flag,true);
        }
        else if (item.getName().equals("未分组")){
            Glide.with(mContext).load(Integer.valueOf(R.mipmap.weifenzu)).into((AppCompatImageView) helper.getView(R.id.iv_flag));
            helper.setVisible(R.id.iv_flag,true);
        }else{
            helper.setGone(R.id.iv_flag,false);
        }
        // With more than four groups, position 3 shows linebg instead of view. Every row first
        // restores the default, so reused holders don't keep the swap, also once the list shrinks.
        helper.setGone(R.id.linebg,false);
        helper.setVisible(R.id.view,true);
        if(mData.size()>4){
            if (helper.getLayoutPosition()==3){
                helper.setVisible(R.id.linebg,true);
                helper.setVisible(R.id.view,false);
            }
        }
    }
}
