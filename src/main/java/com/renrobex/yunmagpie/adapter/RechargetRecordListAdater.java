/*
 * Renders recharge records as one list mixing section titles and order rows. Each item reports its
 * own type through MultiItemEntity, and the constructor maps types 0 and 1 to two layouts. convert
 * then casts by the holder's view type. A type-0 item must therefore be a RechangeRecordTitleEntiy
 * and a type-1 item a RechangeRecordContentEntiy, or the cast throws.
 */
package com.renrobex.yunmagpie.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.entity.RechangeRecordContentEntiy;
import com.renrobex.yunmagpie.entity.RechangeRecordTitleEntiy;

import java.util.List;

public class RechargetRecordListAdater extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Items must return these exact values from getItemType so that the layout chosen and the cast
     * in convert line up.
     */
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_CONTENT = 1;


    public RechargetRecordListAdater(List<MultiItemEntity> data) {
        super(data);
        // Registered in the constructor because the base adapter looks up the layout by item type
        // when it creates each holder.
        addItemType(TYPE_TITLE, R.layout.item_recharge_record_title);
        addItemType(TYPE_CONTENT, R.layout.item_recharge_record_list);
    }

    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_TITLE:
                RechangeRecordTitleEntiy title = (RechangeRecordTitleEntiy) item;
                helper.setText(R.id.tv_title, title.getTitle());
                break;
            case TYPE_CONTENT:
                RechangeRecordContentEntiy content = (RechangeRecordContentEntiy) item;
                // The leading "" turns non-string or null values into text, so a null field shows
                // as "null".
                helper.setText(R.id.tv_desc, "" + content.getExplain());
                helper.setText(R.id.tv_num, content.getNums() + "份");
                helper.setText(R.id.tv_money, "" + content.getReal_amount());
                helper.setText(R.id.tv_create_time, "" + content.getCreatetime());
                // States 0 and 2 both use the red colour and state 1 uses green; any other state
                // leaves the label text and colour untouched.
                if (content.getState() == 0) {
                    helper.setText(R.id.tv_order_state, "待支付");
                    helper.setTextColor(R.id.tv_order_state, mContext.getResources().getColor(R.color.red_corlor));
                } else if (content.getState() == 1) {
                    helper.setText(R.id.tv_order_state, "已完成");
                    helper.setTextColor(R.id.tv_order_state, mContext.getResources().getColor(R.color.green));
                } else if (content.getState() == 2) {
                    helper.setText(R.id.tv_order_state, "订单超时已取消");
                    helper.setTextColor(R.id.tv_order_state, mContext.getResources().getColor(R.color.red_corlor));
                }
                break;
        }
    }
}
