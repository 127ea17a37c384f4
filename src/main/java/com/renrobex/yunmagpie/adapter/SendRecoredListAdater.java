/*
 * Renders the send history as title rows and message rows. Title rows show send time and operator
 * with a resend button. Message rows show mobile and content with a checkbox that mirrors the
 * item's select flag. Items of type 0 must be SendRecordTitle and type 1 SendRecordListContent, or
 * the cast in convert throws.
 */
package com.renrobex.yunmagpie.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.entity.SendRecordListContent;
import com.renrobex.yunmagpie.entity.SendRecordTitle;

import java.util.List;

public class SendRecoredListAdater extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_CONTENT = 1;


    /**
     * Layouts are registered per item type up front because the base adapter picks the layout by
     * type when it creates each holder.
     */
    public SendRecoredListAdater(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_TITLE, R.layout.item_send_record_view);
        addItemType(TYPE_CONTENT, R.layout.item_send_record_view_content);
    }

    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_TITLE:
                SendRecordTitle title = (SendRecordTitle) item;
                helper.setText(R.id.tv_send_time, title.getCreatetime())
                        .setText(R.id.tv_caozuoren, "操作人:" + title.getCzr())
                        .addOnClickListener(R.id.tv_again_send);
                break;
            case TYPE_CONTENT:
                SendRecordListContent content = (SendRecordListContent) item;
                // The leading "" prints a null mobile as "null" instead of failing.
                helper.setText(R.id.tv_mobile, "" + content.getMobile())
                        .setText(R.id.tv_content, content.getContent()).addOnClickListener(R.id.box);
                if (content.isSelect()) {
                    helper.setChecked(R.id.box, true);
                } else {
                    helper.setChecked(R.id.box, false);
                }
                break;
        }
    }
}
