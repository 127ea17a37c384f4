/*
 * Adapter for sent-record rows that shows the template name, content, creation time and a count
 * line. No click targets are registered, so the adapter reports no child clicks.
 */
package com.renrobex.yunmagpie.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.entity.SendRecordEntity2;

import java.util.List;

public class BatchListAdater extends BaseQuickAdapter<SendRecordEntity2.ListsBean, BaseViewHolder> {

    public BatchListAdater(int layoutResId, @Nullable List<SendRecordEntity2.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SendRecordEntity2.ListsBean item) {
        helper.setText(R.id.tv_template_name,item.getMb_name());
        helper.setText(R.id.tv_content,item.getMb_content());
        helper.setText(R.id.tv_create_time,item.getCreatetime());
        // Example: send_nums 3 and mb_jf_nums 2 give "发送:3/模版计费:2".
        helper.setText(R.id.tv_jifei,"发送:"+item.getSend_nums()+"/模版计费:"+item.getMb_jf_nums());
    }
}
