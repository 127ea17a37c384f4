/*
 * Binds each DsKhMessage to a recipient row. The row shows the phone, an optional new/old customer
 * tag, a repeat-phone note and a checkbox. It also has a read-only shelf-plus-goods code field and
 * an editable order-number field. Rows are recycled, so each bind first removes the previous
 * TextWatcher kept in the EditText's tag, then writes this item's text. Only then does it attach a
 * new OrderNumberWatcher for this item and store it in the tag. checkMode is shared by all rows
 * and read at bind time.
 */
package com.renrobex.yunmagpie.adapter;

import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.entity.dao.DsKhMessage;

import com.blankj.utilcode.util.StringUtils;
import app.ui.handler.ShelfInputWatcher;
import app.ui.handler.OrderNumberWatcher;
import app.ui.handler.ValidInputFilter;
import app.ui.handler.NoopInputFilter;
import app.ui.handler.ClearInputFilter;
import app.util.UserPrefs;

import java.util.List;

public class DsClientListAdater extends BaseQuickAdapter<DsKhMessage, BaseViewHolder> {


    public boolean checkMode; //选择模式


    public DsClientListAdater(int ds_item_kehu, @Nullable List<DsKhMessage> ds_kh_messages) {
        super(ds_item_kehu, ds_kh_messages);
    }

    /**
     * Only assigns the field; visible rows change after the adapter is notified.
     */
    public void setCheckMode(boolean checkMode) {
        this.checkMode = checkMode;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void convert(BaseViewHolder helper, final DsKhMessage item) {
        helper.setText(R.id.tv_phone, item.getMobile())
                .addOnClickListener(R.id.iv_del)
                .addOnClickListener(R.id.checkbox)
                .addOnClickListener(R.id.tv_phone)
                .addOnClickListener(R.id.tv_isnew)
                .addOnClickListener(R.id.tv_b_code)
                .getAdapterPosition()
        ;
        if(UserPrefs.isCustomerTagEnabled()){
            // An empty mobile hides the tag even when tagging is on, since there is no number to
            // look up.
            if(!TextUtils.isEmpty(item.getMobile())){
                helper.setVisible(R.id.tv_isnew,true);
                if(UserPrefs.getOldCustomerMobiles().contains(item.getMobile())){
                    helper.setText(R.id.tv_isnew,"老客户");
                    helper.setBackgroundRes(R.id.tv_isnew,R.drawable.button_state);
                }else{
                    helper.setText(R.id.tv_isnew,"新客户");
                    helper.setBackgroundRes(R.id.tv_isnew,R.drawable.btn_old_kh_bg);
                }
            }else{
                helper.setVisible(R.id.tv_isnew,false);
            }
        }else{
            helper.setVisible(R.id.tv_isnew,false);
        }
        // The note is shown only for a non-null, non-empty description; otherwise setGone(false)
        // takes it out of the layout.
        if(item.getRepeatPhoneDesc()!=null&&item.getRepeatPhoneDesc().length()>0){
            helper.setGone(R.id.tv_repeat_tag, true);
            helper.setText(R.id.tv_repeat_tag, item.getRepeatPhoneDesc());
        }else{
            helper.setGone(R.id.tv_repeat_tag,false);
        }
        if (checkMode) {
            helper.setVisible(R.id.checkbox, true);
        } else {
            helper.setGone(R.id.checkbox, false);
        }
        // The code field is made non-focusable, so it shows text but cannot be typed into.
        AppCompatEditText tv_bcode = helper.getView(R.id.tv_b_code);
        //切换焦点的显示和隐藏
        setInputEnabled(false, tv_bcode);
        AppCompatEditText tv_yuncode = helper.getView(R.id.ed_yun_code);

        // The filters are emptied before setText, so the bound text is not run through filters
        // left from an earlier bind.
        tv_bcode.setFilters(new InputFilter[]{});
        tv_yuncode.setFilters(new InputFilter[]{});

        // The tag holds the watcher added on the last bind. Removing it first keeps the setText
        // calls below from firing it and writing into the previous item.
        if(tv_bcode.getTag() instanceof TextWatcher){
            tv_bcode.removeTextChangedListener((TextWatcher)tv_bcode.getTag());
        }
        if(tv_yuncode.getTag() instanceof TextWatcher){
            tv_yuncode.removeTextChangedListener((TextWatcher) tv_yuncode.getTag());
        }
        // An empty goods number shows the placeholder. Otherwise a non-null shelf number other
        // than the placeholder is put in front, e.g. shelf "A3" and goods "12" give "A312".
        if(StringUtils.isEmpty((CharSequence) item.getGoodsNumber())){
            helper.setText(R.id.tv_b_code,"无");
        }else{
            String shelfnumber=item.getShelfNumber();
            StringBuilder bcodeStr=new StringBuilder();
            bcodeStr.append(item.getGoodsNumber());
            if(shelfnumber!=null&&!shelfnumber.equals("无")){
                if(!bcodeStr.toString().equals("无")){
                    bcodeStr.insert(0,shelfnumber);
                }
            }
            helper.setText(R.id.tv_b_code,bcodeStr.toString());
        }
        // A null or empty order number clears the field, so a recycled row does not show another
        // item's number.
        if(StringUtils.isEmpty((CharSequence) item.getOrdernum())){
            helper.setText(R.id.ed_yun_code,"");
        }else{
            helper.setText(R.id.ed_yun_code,item.getOrdernum());
        }
        new ShelfInputWatcher(this,item);
        OrderNumberWatcher orderNumberWatcher = new OrderNumberWatcher(this,helper,item,tv_yuncode);

        // The filter and watcher are added only after the text is set, so binding itself is
        // neither filtered nor reported; the tag lets the next bind remove this watcher.
        tv_yuncode.setFilters(new InputFilter[]{new ValidInputFilter(this)});
        tv_yuncode.addTextChangedListener(orderNumberWatcher);
        tv_yuncode.setTag(orderNumberWatcher);
        if (item.isSelect()) {
            helper.setChecked(R.id.checkbox, true);
        } else {
            helper.setChecked(R.id.checkbox, false);
        }

    }

    /**
     * Replaces all filters on the field. true makes it focusable with a NoopInputFilter; false
     * makes it unfocusable with a ClearInputFilter.
     */
    private void setInputEnabled(boolean enabled, EditText tv_bcode) {

        if(enabled){
            tv_bcode.setFocusable(true);
            tv_bcode.setFocusableInTouchMode(true);
            tv_bcode.setFilters(new InputFilter[]{new NoopInputFilter(this)});
        }else{
            tv_bcode.setFocusable(false);
            tv_bcode.setFocusableInTouchMode(false);
            tv_bcode.setFilters(new InputFilter[]{new ClearInputFilter(this)});
        }

    }
}
