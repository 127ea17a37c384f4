/*
 * Binds a contact row with name and phone and copies the item's select flag onto the checkbox.
 * Checkbox taps go to the child-click listener, and the check only survives a rebind if the item's
 * flag is updated.
 */
package com.renrobex.yunmagpie.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.entity.PhoneListEntity;

import java.util.List;

public class TongxunluAdapter extends BaseQuickAdapter<PhoneListEntity, BaseViewHolder> {
    public TongxunluAdapter(int layoutResId, @Nullable List<PhoneListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PhoneListEntity item) {
        helper.setText(R.id.tv_name,item.getName());
        helper.setText(R.id.tv_phone,item.getPhone())
        .addOnClickListener(R.id.checkbox);
        // Both branches set the check because the holder may still carry the previous row's state.
        if (item.isSelect()){
            helper.setChecked(R.id.checkbox,true);
        }else {
            helper.setChecked(R.id.checkbox,false);
        }

    }
}
