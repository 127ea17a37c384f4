/*
 * Reacts to a customer row tap in one of two ways, chosen by the adapter's edit mode. In edit mode
 * it copies the tapped customer's fields into a Bundle with the title 编辑客户 and opens
 * AddFrientActivity. Otherwise it flips the row's select flag and redraws the list. Both paths
 * read the customers from the holder at click time, and position must be a valid index into that
 * list.
 */
package app.ui.handler;

import android.os.Bundle;

import com.renrobex.yunmagpie.adapter.KhAdapter;
import com.renrobex.yunmagpie.entity.KhListEntity;
import com.renrobex.yunmagpie.mine.activity.AddFrientActivity;

import app.util.ActivityNavigator;

import java.util.List;

public class KhItemClickListener implements KhAdapter.OnItemClickListener {

    public final KhAdapter khAdapter;
    public final KhAdapter.CustomerAdapter khDataHolder;

    public KhItemClickListener(KhAdapter khAdapter, KhAdapter.CustomerAdapter khDataHolder) {
        this.khAdapter = khAdapter;
        this.khDataHolder = khDataHolder;
    }

    @Override
    public void onItemClick(int position) {
        List<KhListEntity.DataBean> data = this.khDataHolder.getCustomers();
        if (KhAdapter.getEditMode(this.khAdapter)) {
            //编辑模式下，就添加编辑逻辑
            Bundle mbundle = new Bundle();
            mbundle.putString("title", "编辑客户");

            mbundle.putString("name", data.get(position).getName());
            mbundle.putString("mobile", data.get(position).getMobile());
            mbundle.putString("beizhu", data.get(position).getBeizhu());
            // The key is spelled gourp_id, so the receiving screen must read that exact spelling
            // to get the group id.
            mbundle.putString("gourp_id", data.get(position).getGroup_id());
            mbundle.putString("id", data.get(position).getId());
            mbundle.putString("khname", data.get(position).getKhname());

            ActivityNavigator.startActivity(KhAdapter.getContext(this.khAdapter), AddFrientActivity.class, mbundle);

        } else {
            //非编辑模式下 就更改显示的是否被选中效果
            if (data.get(position).isSelect()) {
                data.get(position).setSelect(false);
            } else {
                data.get(position).setSelect(true);
            }
            this.khDataHolder.setCustomers(data);
            // notifyDataSetChanged rebinds every row, so the flipped selection mark is drawn.
            this.khDataHolder.notifyDataSetChanged();
        }

    }

}
