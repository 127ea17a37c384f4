/*
 * Adapter for AccountRuleEntity rows. Each row shows the name and the remark in parentheses, plus
 * a checkbox whose state follows the entity's select flag. Checkbox clicks reach the adapter's
 * child-click listener. selectMode is only stored and returned; convert does not read it.
 */
package com.renrobex.yunmagpie.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.entity.AccountRuleEntity;

import java.util.List;

public class AccoutRuleListAdater extends BaseQuickAdapter<AccountRuleEntity, BaseViewHolder> {
    public boolean selectMode;

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public boolean getSelectMode() {
        return selectMode;
    }

    public AccoutRuleListAdater(int layoutResId, @Nullable List<AccountRuleEntity> data) {
        super(layoutResId, data);
    }


    @Override

    public void convert(BaseViewHolder helper, AccountRuleEntity item) {

      // Example: the name "X" shows "(X)". A null name shows "(null)", because string
      // concatenation turns it into text.
      helper.setText(R.id.title,"("+ item.getName()+")");
      helper.setText(R.id.tv_content,"("+ item.getRemark()+")");
      helper.addOnClickListener(R.id.checkbox);

      // Both branches set the checkbox, so a recycled row never keeps the previous item's checked
      // state.
      if (item.isSelect()) {
          helper.setChecked(R.id.checkbox,true);
      }else {
          helper.setChecked(R.id.checkbox,false);
      }


    }
}
