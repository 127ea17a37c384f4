/*
 * Binds each newGourpEntity to a group row. The name gets the count in parentheses when the count
 * is positive, e.g. "A" with 5 gives "A(5)". Four fixed group names get their own icon and any
 * other name hides iv_flag. With more than four entries, the row at layout position 3 swaps the
 * view divider for linebg.
 */
package com.renrobex.yunmagpie.adapter;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.entity.newGourpEntity;

import com.bumptech.glide.Glide;

import java.util.List;

public class CustomerManagentAdapters extends BaseQuickAdapter<newGourpEntity, BaseViewHolder> {

    public CustomerManagentAdapters(int item_customer_managent, @Nullable List<newGourpEntity> data) {
        super(item_customer_managent, data);
    }

    @Override
    public void convert(BaseViewHolder helper, newGourpEntity item) {
        if(item.getCount()>0){
            helper.setText(R.id.tv_title,item.getName()+"("+item.getCount()+")");
        }else{
            helper.setText(R.id.tv_title,item.getName());
        }
        // getName must not be null, since equals is called on it. A matched name sets iv_flag
        // VISIBLE again for recycled rows; an unmatched one makes it GONE.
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
        // Defaults are restored before the position check; otherwise a recycled holder that once
        // sat at position 3 would keep linebg.
        helper.setGone(R.id.linebg,false);
        helper.setVisible(R.id.view,true);
        // size() > 4 means at least five rows; e.g. with five groups only the fourth row, at index
        // 3, shows linebg.
        if(mData.size()>4){
           if (helper.getLayoutPosition()==3){
               helper.setVisible(R.id.linebg,true);
               helper.setVisible(R.id.view,false);
           }
        }
    }



}
