/*
 * Lists signatures with their review status and edit and delete buttons. States 0, 1 and 2 map to
 * pending, approved and rejected, each with its own colour. A rejection adds the refuse message on
 * a second line. One fixed name hides the status and both buttons.
 */
package com.renrobex.yunmagpie.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.entity.SignListEntity;

import java.util.List;

public class SigntListAdater extends BaseQuickAdapter<SignListEntity, BaseViewHolder> {
    public SigntListAdater(int layoutResId, @Nullable List<SignListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SignListEntity item) {
        helper.setText(R.id.tv_sign_name, item.getName()).addOnClickListener(R.id.iv_edit)
                .addOnClickListener(R.id.iv_del);
        if (item.getState() == 0) {
            helper.setText(R.id.tv_state, "待审核").setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.orange));
        } else if (item.getState() == 1) {
            helper.setText(R.id.tv_state, "审核通过").setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.green));
        } else if (item.getState() == 2) {
            // The refuse message follows a newline, so it shows on its own line; a null message
            // prints as "null".
            helper.setText(R.id.tv_state, "审核被拒\n" + item.getRefuse_msg()).setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.red_corlor));
        }

        // The literal is compared first, so a null name takes the else branch. Both branches set
        // all three views so recycled rows are restored.
        if ("云喜鹊".equals(item.getName())) {
            helper.setVisible(R.id.tv_state, false);
            helper.setVisible(R.id.iv_edit, false);
            helper.setVisible(R.id.iv_del, false);
        } else {
            helper.setVisible(R.id.tv_state, true);
            helper.setVisible(R.id.iv_edit, true);
            helper.setVisible(R.id.iv_del, true);
        }
    }
}
