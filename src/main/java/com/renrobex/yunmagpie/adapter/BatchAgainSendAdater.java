/*
 * Adapter for the rows of a batch resend list. Each row shows the mobile number, a send-state
 * label, a customer tag (shown only when user prefs allow it) and a selection checkbox. The call
 * icon and the checkbox are registered as child-click targets, so the listener can tell them apart
 * by view id.
 */
package com.renrobex.yunmagpie.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.entity.BatchSendEntity;

import app.util.UserPrefs;

import java.util.List;

public class BatchAgainSendAdater extends BaseQuickAdapter<BatchSendEntity.ListsBean, BaseViewHolder> {

    public BatchAgainSendAdater(int layoutResId, @Nullable List<BatchSendEntity.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, BatchSendEntity.ListsBean item) {
        helper.setText(R.id.tv_mobile, item.getMobile());
        helper.addOnClickListener(R.id.iv_call);
        helper.addOnClickListener(R.id.box_select);

        //发送情况（1=成功，2=已接收，3=失败
        if (item.getState() == 1) {
            helper.setText(R.id.tv_send_state, "   发送成功");
            helper.setTextColor(R.id.tv_send_state, mContext.getResources().getColor(R.color.orange));
        } else if (item.getState() == 2) {
            helper.setText(R.id.tv_send_state, "   已接收");
            helper.setTextColor(R.id.tv_send_state, mContext.getResources().getColor(R.color.green));
        } else if (item.getState() == 3) {
            helper.setText(R.id.tv_send_state, "   发送失败");
            helper.setTextColor(R.id.tv_send_state, mContext.getResources().getColor(R.color.red_corlor));
        }

        // The customer label shows only when UserPrefs.isShowCustomerTag() is true and is hidden otherwise. Any
        // is_new other than 1 shows "老客户".
        if (UserPrefs.isShowCustomerTag()) {
            helper.setVisible(R.id.tv_isnew, true);
        //客户身份（1=新客户）
        if (item.getIs_new() == 1) {
            helper.setText(R.id.tv_isnew, "新客户");
            helper.setBackgroundRes(R.id.tv_isnew, R.drawable.button_state);
        } else {
            helper.setText(R.id.tv_isnew, "老客户");
            helper.setBackgroundRes(R.id.tv_isnew, R.drawable.btn_old_kh_bg);
        }
        } else {
            helper.setVisible(R.id.tv_isnew, false);
        }

        // The checkbox is set in both branches, so a recycled row takes the current item's select
        // flag, not the previous one.
        if (item.isSelect()) {
            helper.setChecked(R.id.box_select, true);
        } else {
            helper.setChecked(R.id.box_select, false);
        }
    }
}
