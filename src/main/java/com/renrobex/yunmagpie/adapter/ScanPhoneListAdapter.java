/*
 * Lists scanned phone numbers and tags each as an old or new customer by looking it up in the
 * phone list from UserPrefs. A duplicate badge with a count appears when ishas is positive. The
 * delete icon and status view forward taps to the adapter's child-click listener.
 */
package com.renrobex.yunmagpie.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.entity.ScannerPhoneEntity;

import app.util.UserPrefs;

import java.util.List;

public class ScanPhoneListAdapter extends BaseQuickAdapter<ScannerPhoneEntity, BaseViewHolder> {
    public ScanPhoneListAdapter(int layoutResId, @Nullable List<ScannerPhoneEntity> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ScannerPhoneEntity item) {
        helper.setText(R.id.tv_phone, item.getPhone()).addOnClickListener(R.id.iv_del)
                .addOnClickListener(R.id.tv_isnew);

        // The lookup runs on every bind, so the tag reflects the stored list as of the last
        // rebind.
        if (UserPrefs.getPhoneList().contains(item.getPhone())) {
            helper.setText(R.id.is_news, "老客户");
            helper.setBackgroundRes(R.id.is_news, R.drawable.btn_old_kh_bg);
        } else {
            helper.setText(R.id.is_news, "新客户");
            helper.setBackgroundRes(R.id.is_news, R.drawable.button_state);
        }

        // For example, ishas 2 shows the badge with the text followed by 2. Zero or a negative
        // value clears the text and hides the badge as INVISIBLE, so it still takes space.
        if (item.getIshas() > 0) {
            helper.setText(R.id.tv_cong, "重" + item.getIshas());
            helper.setVisible(R.id.tv_cong, true);
        } else {
            helper.setText(R.id.tv_cong, "");
            helper.setVisible(R.id.tv_cong, false);
        }
    }
}
