/*
 * Binds each user-setting row: the setting name fills the title and open_state drives the switch,
 * whose clicks go to the adapter's child-click listener instead of changing any data here.
 */
package com.renrobex.yunmagpie.mine.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.entity.UserSettingListEntity;

import java.util.List;

public class MineUserSettingAdapter extends BaseQuickAdapter<UserSettingListEntity, BaseViewHolder> {
    public MineUserSettingAdapter(int layoutResId, @Nullable List<UserSettingListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, UserSettingListEntity item) {
        helper.setText(R.id.tv_title,item.getSet_name())
                .addOnClickListener(R.id.switch_open);
        // Only states 0 and 1 set the switch; any other value leaves whatever checked state the
        // reused row last showed.
        if(item.getOpen_state()==0){
            helper.setChecked(R.id.switch_open,false);
        }else if(item.getOpen_state()==1){
            helper.setChecked(R.id.switch_open,true);
        }
    }
}
