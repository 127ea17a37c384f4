/*
 * Binds each KhMessage to one customer row: mobile and name text, a repeat-count badge, a delete
 * or more button, a checkbox, a blacklist mark and an optional new/old customer tag. The checkMode
 * and moreMode flags are shared by all rows and read on every bind. The blacklist and old-customer
 * lists come from UserPrefs each time a row is bound. Taps on the delete, checkbox, more, mobile
 * and tag views go to the base adapter's child-click listener.
 */
package com.renrobex.yunmagpie.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.entity.dao.KhMessage;

import app.util.UserPrefs;

import java.util.List;

public class ClientListAdater extends BaseQuickAdapter<KhMessage, BaseViewHolder> {
    public boolean checkMode;

    public boolean moreMode;

    public ClientListAdater(int ds_item_kehu, @Nullable List<KhMessage> ds_kh_messages) {
        super(ds_item_kehu, ds_kh_messages);
    }

    /**
     * Only stores the flag, as setMoreMode does; rows already on screen keep their look until the
     * adapter is notified and rebinds them.
     */
    public void setCheckMode(boolean checkMode) {
        this.checkMode = checkMode;
    }

    public void setMoreMode(boolean moreMode) {
        this.moreMode = moreMode;
    }

    @Override
    public void convert(BaseViewHolder helper, KhMessage item) {
        helper.setText(R.id.tv_mobile, item.getMobile())
                .setText(R.id.tv_name, item.getName())
                .addOnClickListener(R.id.iv_del)
                .addOnClickListener(R.id.checkbox)
                .addOnClickListener(R.id.tv_more)
                .addOnClickListener(R.id.tv_mobile)
                .addOnClickListener(R.id.tv_isnew)
        ;
        // A positive count shows the fixed prefix plus the count, e.g. 2 gives "重2". Zero or less
        // clears the text and makes it invisible, which still keeps its space.
        if (item.getIshas()>0){
            helper.setText(R.id.is_has,"重"+item.getIshas());
            helper.setVisible(R.id.is_has,true);
        }else{
            helper.setText(R.id.is_has,"");
            helper.setVisible(R.id.is_has,false);
        }
        // In the base adapter setGone(id, true) means VISIBLE and false means GONE, so exactly one
        // of tv_more and iv_del is shown.
        if (moreMode){
            helper.setGone(R.id.tv_more,true);
            helper.setGone(R.id.iv_del,false);
        }else{
            helper.setGone(R.id.tv_more,false);
            helper.setGone(R.id.iv_del,true);
        }

        if (checkMode) {
            helper.setVisible(R.id.checkbox, true);

        } else {
            helper.setGone(R.id.checkbox, false);
        }
        if (item.isSelect()) {
            helper.setChecked(R.id.checkbox, true);
        } else {
            helper.setChecked(R.id.checkbox, false);
        }
        // tv_hei is checked only when this exact mobile string is in the stored blacklist.
        if(UserPrefs.getBlacklistMobiles().contains(item.getMobile())){
            helper.setChecked(R.id.tv_hei,true);
        }else{
            helper.setChecked(R.id.tv_hei,false);
        }
        if(UserPrefs.isCustomerTagEnabled()){
            helper.setVisible(R.id.tv_isnew,true);
            if(UserPrefs.getOldCustomerMobiles().contains(item.getMobile())){
                helper.setText(R.id.tv_isnew,"老客户");
                helper.setBackgroundRes(R.id.tv_isnew,R.drawable.button_state);
            }else{
                helper.setText(R.id.tv_isnew,"新客户");
                helper.setBackgroundRes(R.id.tv_isnew,R.drawable.btn_old_kh_bg);
            }
        }else{
            helper.setVisible(R.id.tv_isnew,false);
        }

    }

}
