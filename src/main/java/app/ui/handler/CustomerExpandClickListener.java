/*
 * Toggles an expandable row in the customer list when its view is clicked. An expanded entity is
 * collapsed and a collapsed one is expanded, at the holder's adapter position.
 */
package app.ui.handler;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.renrobex.yunmagpie.adapter.CustomerManagementListAdapter;
import com.renrobex.yunmagpie.entity.KhListEntity;

public class CustomerExpandClickListener implements View.OnClickListener {

    public final CustomerManagementListAdapter customerAdapter;
    public final BaseViewHolder holder;
    public final KhListEntity entity;

    public CustomerExpandClickListener(CustomerManagementListAdapter customerAdapter, BaseViewHolder holder, KhListEntity item) {
        this.customerAdapter = customerAdapter;
        this.holder = holder;
        this.entity = item;
    }

    @Override
    public void onClick(View v) {
        // The position is read at click time, so it follows any moves made since binding rather
        // than a value fixed at construction.
        int pos = holder.getAdapterPosition();
        // 取反逻辑：点击一次展开，再次点击收起
        if (entity.isExpanded()) {
            customerAdapter.collapse(pos);
        } else {
            customerAdapter.expand(pos);
        }
    }

}
