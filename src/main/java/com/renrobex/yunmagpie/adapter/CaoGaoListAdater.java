/*
 * Adapter for draft contact rows. Each row shows the mobile number and the name, a repeat badge
 * taken from getIshas, and a new or old customer tag decided by whether the mobile is in
 * UserPrefs' old-customer list. The delete icon, the tag and the mobile number are registered as
 * child-click targets.
 */
package com.renrobex.yunmagpie.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.entity.CaoGaoDetailsEntity;

import app.util.UserPrefs;

import java.util.List;

public class CaoGaoListAdater extends BaseQuickAdapter<CaoGaoDetailsEntity.TzObjectBean, BaseViewHolder> {

    public CaoGaoListAdater(int layoutResId, @Nullable List<CaoGaoDetailsEntity.TzObjectBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CaoGaoDetailsEntity.TzObjectBean item) {
        helper.setText(R.id.tv_mobile, item.getMobile());
        helper.setText(R.id.tv_name, item.getName());

        helper.addOnClickListener(R.id.iv_del);
        helper.addOnClickListener(R.id.tv_isnew);
        // All three targets report through the same child-click listener, which tells them apart
        // by view id.
        helper.addOnClickListener(R.id.tv_mobile);

        // Example: getIshas 2 shows "重2". A value of 0 or below clears the text and hides the
        // badge, so a recycled row drops an earlier badge.
        if (item.getIshas() > 0) {
            helper.setText(R.id.is_has, "重" +item.getIshas());
            helper.setVisible(R.id.is_has,true);
        } else {
            helper.setText(R.id.is_has, "");
            helper.setVisible(R.id.is_has,false);
        }
        // A mobile found in UserPrefs.getOldCustomerMobiles() shows "老客户". Any other mobile shows "新客户".
        if (UserPrefs.getOldCustomerMobiles().contains(item.getMobile())) {
            helper.setText(R.id.tv_isnew, "老客户");
            helper.setBackgroundRes(R.id.tv_isnew, R.drawable.button_state);
        } else {
            helper.setText(R.id.tv_isnew, "新客户");
            helper.setBackgroundRes(R.id.tv_isnew, R.drawable.btn_old_kh_bg);
        }
    }
}
