/*
 * Binds a client row keyed by mobile number, with a display name, a repeat-count badge, a
 * selection checkbox shown only in edit mode, and an optional new/old customer tag read from
 * UserPrefs. Taps on delete, checkbox, mobile and tag all go to the child-click listener.
 */
package com.renrobex.yunmagpie.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.entity.dao.YxKhMessage;

import app.util.UserPrefs;

import java.util.List;

public class YxClientListAdater extends BaseQuickAdapter<YxKhMessage, BaseViewHolder> {
    /**
     * Read on every bind, so after setEditMode the caller must refresh the list before rows
     * change.
     */
    public boolean editMode;

    public YxClientListAdater(int layoutResId, @Nullable List<YxKhMessage> data) {
        super(layoutResId, data);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public void convert(BaseViewHolder helper, YxKhMessage item) {
        helper.setText(R.id.tv_mobile, item.getMobile())
                .addOnClickListener(R.id.iv_del)
                .addOnClickListener(R.id.checkbox)
                .addOnClickListener(R.id.tv_mobile)
                .addOnClickListener(R.id.tv_isnew)
        ;
        // Cleared first so a recycled holder never keeps another client's name when both name and
        // nickname are empty; name wins over nickname when both are set.
        helper.setText(R.id.tv_name, "");


        if (!TextUtils.isEmpty(item.getName())) {
            helper.setText(R.id.tv_name, item.getName());
        } else if (!TextUtils.isEmpty(item.getNickname())) {
            helper.setText(R.id.tv_name, item.getNickname());
        }

        // For example, ishas 3 shows "重3". A value of 0 or less hides the badge as INVISIBLE, so
        // it keeps its space.
        if (item.getIshas() > 0) {
            helper.setText(R.id.is_has, "重" + item.getIshas());
            helper.setVisible(R.id.is_has,true);
        } else {
            helper.setText(R.id.is_has, "");
            helper.setVisible(R.id.is_has,false);
        }

        if (item.isSelect()) {
            helper.setChecked(R.id.checkbox, true);
        } else {
            helper.setChecked(R.id.checkbox, false);
        }

        // With edit mode off this uses setGone, so the checkbox takes no space, unlike the badge
        // above.
        if (editMode) {
            helper.setVisible(R.id.checkbox, true);
        } else {
            helper.setGone(R.id.checkbox, false);
        }

        if (UserPrefs.isShowCustomerTag()) {
            helper.setVisible(R.id.tv_isnew, true);
            // The tag depends on whether this mobile is in the old-customer collection, which is
            // checked again on every bind.
            if (UserPrefs.getOldCustomerMobiles().contains(item.getMobile())) {
                helper.setText(R.id.tv_isnew, "老客户");
                helper.setBackgroundRes(R.id.tv_isnew, R.drawable.button_state);
            } else {
                helper.setText(R.id.tv_isnew, "新客户");
                helper.setBackgroundRes(R.id.tv_isnew, R.drawable.btn_old_kh_bg);
            }
        }else {
            helper.setVisible(R.id.tv_isnew,false);
        }
    }
}
