/*
 * Binds customer list rows. Mobile, remark and name are shown with fixed prefixes, and remark and
 * name fall back to a placeholder when empty. The adapter-wide editMode flag switches each row
 * between a checkbox and a right arrow. The checkbox state mirrors the item's select flag, and
 * taps on it go to the adapter's child-click listener.
 */
package com.renrobex.yunmagpie.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.entity.NewKhListEntity;

import java.util.List;

public class NewKhListAdapter extends BaseQuickAdapter<NewKhListEntity.ListsBean, BaseViewHolder> {
    /**
     * Read in every convert call, so a change made through setEditMode only reaches rows bound
     * afterwards; visible rows keep their old look until the list is rebound.
     */
    public boolean editMode;

    public NewKhListAdapter(int layoutResId, @Nullable List<NewKhListEntity.ListsBean> data) {
        super(layoutResId, data);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public void convert(BaseViewHolder helper, NewKhListEntity.ListsBean item) {
        helper.setText(R.id.tv_phone, "手机号:" + item.getMobile()).addOnClickListener(R.id.box);
        // TextUtils.isEmpty counts both null and "" as empty, so either one shows the placeholder.
        if (!TextUtils.isEmpty(item.getBeizhu())) {
            helper.setText(R.id.tv_nickname, "备注:" + item.getBeizhu());
        } else {
            helper.setText(R.id.tv_nickname, "备注:暂无");
        }
        if (!TextUtils.isEmpty(item.getKhname())) {
            helper.setText(R.id.tv_name, "姓名:" + item.getKhname());
        } else {
            helper.setText(R.id.tv_name, "姓名:暂无");
        }

        if (editMode) {
            helper.setVisible(R.id.box, true);
            helper.setVisible(R.id.iv_right, false);
        } else {
            // In view mode the checkbox is removed from the layout (GONE), not just made
            // invisible; edit mode only needs it VISIBLE.
            helper.setGone(R.id.box, false);
            helper.setVisible(R.id.iv_right, true);
        }

        // Both branches set the checked state explicitly, so a recycled row never keeps the
        // previous item's tick.
        if (item.isSelect()) {
            helper.setChecked(R.id.box, true);
        } else {
            helper.setChecked(R.id.box, false);
        }

    }
}
