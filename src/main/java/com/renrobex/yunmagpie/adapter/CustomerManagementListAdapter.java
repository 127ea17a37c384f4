/*
 * Shows a two-level customer list. Title rows carry a group name, a head count and an arrow, and
 * content rows carry one customer's name, mobile, remark and a selection mark. The constructor
 * maps each view type to its layout, and convert picks the binding by the holder's view type.
 * Tapping a title row is handled by a CustomerExpandClickListener built for that row.
 */
package com.renrobex.yunmagpie.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.entity.KhListChildEntity;
import com.renrobex.yunmagpie.entity.KhListEntity;

import com.bumptech.glide.Glide;
import app.ui.handler.CustomerExpandClickListener;

import java.util.List;

/**
 * 客户管理-多层展开-适配器
 */

public class CustomerManagementListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {


    /**
     * 标题类型
     */
    public static final int TYPE_TITLE = 0;

    /**
     * 内容类型
     */
    public static final int TYPE_CONTENT = 1;

    public CustomerManagementListAdapter(List<MultiItemEntity> data) {
        super(data);
        // Each entity's item type must be TYPE_TITLE or TYPE_CONTENT; the switch in convert binds
        // no other type.
        addItemType(TYPE_TITLE, R.layout.item_custommangerment_title_view);
        addItemType(TYPE_CONTENT, R.layout.item_custommangerment_content_view);
    }

    @Override
    public void convert(final BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_TITLE:
                // The cast holds only if title-type items are KhListEntity, as content-type items
                // must be KhListChildEntity below; any other class throws ClassCastException.
                final KhListEntity title = (KhListEntity) item;
                helper.setText(R.id.tv_group_title, title.getName());
                // The count gets a fixed suffix, e.g. 12 gives "12人".
                helper.setText(R.id.tv_count,title.getCount()+"人");
                if (title.isExpanded()) {
                    // Integer.valueOf hands the drawable id to Glide as a resource; expanded
                    // groups show the down arrow, collapsed ones the right arrow.
                    Glide.with(mContext).load(Integer.valueOf(R.mipmap.down)).into((ImageView) helper.getView(R.id.iv_flag));
                } else {
                    Glide.with(mContext).load(Integer.valueOf(R.mipmap.man_right)).into((ImageView) helper.getView(R.id.iv_flag));
                }
                // A new listener is set on every bind, so a recycled row always acts on the title
                // it currently shows.
                helper.itemView.setOnClickListener(new CustomerExpandClickListener(this,helper,title));
                break;
            case TYPE_CONTENT:
                final KhListChildEntity content = (KhListChildEntity) item;
                helper.setText(R.id.tv_name, "姓名："+content.getKhname());
                helper.setText(R.id.tv_phone, "联系方式："+content.getMobile());
                helper.setText(R.id.tv_nickname, content.getBeizhu());
                if(content.isSelect()){
                    helper.setVisible(R.id.iv_select_flag,true);
                }else{
                    helper.setVisible(R.id.iv_select_flag,false);
                }
                break;
        }
    }

    @NonNull
    @Override
    public List<MultiItemEntity> getData() {
        return super.getData();
    }
}
