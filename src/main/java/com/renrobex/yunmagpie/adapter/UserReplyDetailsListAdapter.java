/*
 * Renders one flat list mixing send-record header rows and per-number content rows, picking the
 * layout from each item's type. Type 0 rows show send time, operator and a resend button. Type 1
 * rows show mobile, content and a selection box.
 */
package com.renrobex.yunmagpie.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.entity.SendRecordListContent;
import com.renrobex.yunmagpie.entity.SendRecordTitle;

import java.util.List;

public class UserReplyDetailsListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_CONTENT = 1;

    /**
     * Each item's getItemType must return TYPE_TITLE or TYPE_CONTENT so the base adapter can pick
     * the layout registered here.
     */
    public UserReplyDetailsListAdapter(List<MultiItemEntity> data) {
        super(data);
        //渲染布局
        addItemType(TYPE_TITLE, R.layout.item_send_record_view);
        addItemType(TYPE_CONTENT, R.layout.item_send_record_view_content);
    }

    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The cast in each case relies on title items being SendRecordTitle and content items
        // being SendRecordListContent. Any other view type binds nothing.
        switch (helper.getItemViewType()) {
            case TYPE_TITLE://头
                SendRecordTitle record = (SendRecordTitle) item;
                helper.setText(R.id.tv_send_time,
                        record.getCreatetime()).setText(R.id.tv_caozuoren, "操作人:" + record.getCzr())
                        .addOnClickListener(R.id.tv_again_send);
                break;
            case TYPE_CONTENT://内容
                SendRecordListContent listContent = (SendRecordListContent) item;
                // The empty-string prefix turns the mobile into text whatever its type.
                helper.setText(R.id.tv_mobile, "" + listContent.getMobile())
                        .setText(R.id.tv_content, listContent.getContent())
                        .addOnClickListener(R.id.box);
                // The check state is set both ways since holders are recycled.
                if (listContent.isSelect()){
                    helper.setChecked(R.id.box,true);
                }else {
                    helper.setChecked(R.id.box,false);
                }
                break;
        }
    }
}
