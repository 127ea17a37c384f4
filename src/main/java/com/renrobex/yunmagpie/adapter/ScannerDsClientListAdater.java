/*
 * Binds editable parcel rows for a scanning screen. Each row shows the mobile, an optional new/old
 * customer tag, an optional repeat tag, a checkbox in edit mode, and two edit boxes for the goods
 * code and the waybill number. Text watchers created on each bind hold this adapter and the bound
 * item, so typing writes back into that item. Each watcher is kept in its edit box's tag so the
 * next bind of a recycled view can detach it first.
 */
package com.renrobex.yunmagpie.adapter;

import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.entity.dao.DsKhMessage;

import com.blankj.utilcode.util.StringUtils;
import app.main.common.adapter.GoodsCodeWatcher;
import app.main.common.adapter.YunCodeWatcher;
import app.util.UserPrefs;

import java.util.List;

public class ScannerDsClientListAdater extends BaseQuickAdapter<DsKhMessage, BaseViewHolder> {
    /**
     * Read on every bind; after setEditMode the list must be rebound for visible rows to show or
     * drop the checkbox.
     */
    public boolean editMode;
    public int position;

    public ScannerDsClientListAdater(int layoutResId, @Nullable List<DsKhMessage> data) {
        super(layoutResId, data);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void convert(BaseViewHolder helper, DsKhMessage item) {
        helper.setText(R.id.tv_phone, item.getMobile()).addOnClickListener(R.id.iv_del).addOnClickListener(R.id.checkbox)
                .addOnClickListener(R.id.tv_phone)
                .addOnClickListener(R.id.tv_isnew);
        helper.getAdapterPosition();

        // The customer tag appears only when phone checking is on in UserPrefs and the mobile is
        // non-empty; otherwise it is hidden whatever the stored list holds.
        if (UserPrefs.isPhoneCheckOn() && !TextUtils.isEmpty(item.getMobile())) {
            helper.setVisible(R.id.tv_isnew, true);
            if (UserPrefs.getPhoneList().contains(item.getMobile())) {
                helper.setText(R.id.tv_isnew, "老客户");
                helper.setBackgroundRes(R.id.tv_isnew, R.drawable.button_state);
            } else {
                helper.setText(R.id.tv_isnew, "新客户");
                helper.setBackgroundRes(R.id.tv_isnew, R.drawable.btn_old_kh_bg);
            }
        } else {
            helper.setVisible(R.id.tv_isnew, false);
        }


        if (editMode) {
            helper.setVisible(R.id.checkbox, true);
        } else {
            helper.setGone(R.id.checkbox, false);
        }
        // Null-safe check: the repeat tag is shown only for a non-empty description, and when
        // hidden it is GONE so it takes no space.
        if (item.getRepeatPhoneDesc() != null && item.getRepeatPhoneDesc().length() > 0) {
            helper.setGone(R.id.tv_repeat_tag,true);
            helper.setText(R.id.tv_repeat_tag, item.getRepeatPhoneDesc());
        } else {
            helper.setGone(R.id.tv_repeat_tag,false);
        }

        AppCompatEditText bCode = helper.getView(R.id.tv_b_code);
        AppCompatEditText ed_yun_code = helper.getView(R.id.ed_yun_code);

        // Drop the watchers attached when this recycled view was bound before
        if (bCode.getTag() instanceof TextWatcher){
            TextWatcher tw =  (TextWatcher) bCode.getTag();
            bCode.removeTextChangedListener(tw);
        }

        if (ed_yun_code.getTag() instanceof TextWatcher){
            TextWatcher tw =  (TextWatcher) ed_yun_code.getTag();
            ed_yun_code.removeTextChangedListener(tw);
        }

        // Field text is set after the old watchers are removed and before the new ones are added,
        // so filling the boxes here fires no watcher and cannot write one row's text into another
        // item.
        if (StringUtils.isEmpty((CharSequence) item.getGoodsNumber())) {
            helper.setText(R.id.tv_b_code, "");
        } else {
            // The shelf number is prefixed only when it is non-null and neither part is the
            // placeholder literal. For example, shelf "A1" and goods "023" give "A1023", while a
            // null shelf gives "023".
            String num = item.getShelfNumber();
            StringBuilder builder = new StringBuilder(item.getGoodsNumber());
            if (null!=num && !num.equals("无") && !builder.toString().equals("无")){
                builder.insert(0, num);
            }
            helper.setText(R.id.tv_b_code, builder.toString());
        }

        if (StringUtils.isEmpty((CharSequence) item.getOrdernum())) {
            helper.setText(R.id.ed_yun_code, "");
        } else {
            helper.setText(R.id.ed_yun_code, item.getOrdernum());
        }

        // A fresh watcher bound to this item; storing it in the tag lets the next bind find and
        // remove it.
        GoodsCodeWatcher goodsCodeWatcher = new GoodsCodeWatcher(this,item);
        bCode.addTextChangedListener(goodsCodeWatcher);
        bCode.setTag(goodsCodeWatcher);

        YunCodeWatcher yunCodeWatcher = new YunCodeWatcher(this,item);
        ed_yun_code.addTextChangedListener(yunCodeWatcher);
        ed_yun_code.setTag(yunCodeWatcher);


        // The checked state is written in both branches so a recycled row never keeps another
        // item's tick.
        if (item.isSelect()) {
            helper.setChecked(R.id.checkbox, true);
        } else {
            helper.setChecked(R.id.checkbox, false);
        }
    }
}
