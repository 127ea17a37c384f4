/*
 * Binds each ScanCodeBean to a scanned-number row, with the barcode in tv_phone and the phone in
 * tv_b_code. A new/old customer tag shows whether the phone is in the UserPrefs old-customer list.
 * Taps on the delete, checkbox and tag views go to the child-click listener.
 */
package com.renrobex.yunmagpie.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.entity.ScanCodeBean;

import app.util.UserPrefs;

import java.util.List;

public class DsScanerClientListAdater extends BaseQuickAdapter<ScanCodeBean, BaseViewHolder> {


    public boolean checkMode; //选择模式


    public DsScanerClientListAdater(int item_kehu_scaner_number, @Nullable List<ScanCodeBean> scanCodeBeans) {
        super(item_kehu_scaner_number, scanCodeBeans);
    }

    public void setCheckMode(boolean checkMode) {
        this.checkMode = checkMode;
    }


    public int selectedIndex;

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void convert(BaseViewHolder helper, final ScanCodeBean item) {

        helper.setText(R.id.tv_phone, item.getBarcode())
                .setText(R.id.tv_b_code, item.getPhone())
                .addOnClickListener(R.id.iv_del)
                .addOnClickListener(R.id.checkbox)
                .addOnClickListener(R.id.tv_isnew)
        ;





        // The tag is set on every bind with no settings check. A listed phone gets the
        // old-customer text with button_state, and any other phone gets the new-customer text with
        // btn_old_kh_bg.
        if (UserPrefs.getOldCustomerMobiles().contains(item.getPhone())) {
            helper.setText(R.id.tv_isnew, "老客户");
            helper.setBackgroundRes(R.id.tv_isnew, R.drawable.button_state);
        } else {
            helper.setText(R.id.tv_isnew, "新客户");
            helper.setBackgroundRes(R.id.tv_isnew, R.drawable.btn_old_kh_bg);
        }

    }

}
