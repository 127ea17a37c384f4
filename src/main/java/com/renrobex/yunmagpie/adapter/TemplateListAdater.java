/*
 * Binds each SMS template row: the name, the signature joined to the content, character and
 * billing counts, a pin toggle label and a review-state badge coloured by state. Edit, delete and
 * pin taps are registered for the adapter's child-click listener.
 */
package com.renrobex.yunmagpie.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.entity.TemplateListEntity;

import java.util.List;

public class TemplateListAdater extends BaseQuickAdapter<TemplateListEntity.ListsBean, BaseViewHolder> {
    public TemplateListAdater(int layoutResId, @Nullable List<TemplateListEntity.ListsBean> data) {
        super(layoutResId, data);
    }

    /**
     * Every branch sets its text, visibility and colour explicitly because view holders are
     * recycled. A state outside 0, 1 and 2 sets nothing, so the badge keeps whatever the holder
     * last showed.
     */
    @Override
    public void convert(BaseViewHolder helper, TemplateListEntity.ListsBean item) {
        // Signature and content are joined with no separator. For example, zi_nums 70 and jf_nums
        // 1 give the counts line "共70字,计费1条".
        helper.setText(R.id.tv_template_name, "名称："+item.getName())
                .setText(R.id.tv_content,item.getSign_name()+item.getContent())
                .setText(R.id.tv_content_lenth,"共"+item.getZi_nums()+"字,计费"+item.getJf_nums()+"条")
                .addOnClickListener(R.id.tv_edit)
                .addOnClickListener(R.id.tv_del)
                .addOnClickListener(R.id.tv_top);

        // An is_top of 0 means unpinned, so the button offers to pin. Any other value offers to
        // unpin.
        if (item.getIs_top() == 0) {
            helper.setText(R.id.tv_top, "置顶");
        } else {
            helper.setText(R.id.tv_top, "取消置顶");
        }

        if (item.getState() == 0) {
            helper.setText(R.id.tv_state,"待审核");
            helper.setVisible(R.id.tv_content_state,false);
            helper.setBackgroundColor(R.id.tv_state,mContext.getResources().getColor(R.color.orange));
        }else if (item.getState() == 1){
            helper.setText(R.id.tv_state,"审核通过");
            helper.setVisible(R.id.tv_content_state,false);
            helper.setBackgroundColor(R.id.tv_state,mContext.getResources().getColor(R.color.green));

        }else if (item.getState() == 2){
            // Only the rejected state shows the refusal message line; states 0 and 1 hide it.
            helper.setText(R.id.tv_state,"未通过").setVisible(R.id.tv_content_state,true);
            helper.setText(R.id.tv_content_state,item.getRefuse_msg());
            helper.setBackgroundColor(R.id.tv_state,mContext.getResources().getColor(R.color.red_corlor));
        }
    }
}
