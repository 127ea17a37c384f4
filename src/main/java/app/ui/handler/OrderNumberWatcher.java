/*
 * Saves a typed order number each time an edit finishes. If a stored row with the message's id
 * exists, that row is reloaded and overwritten with the in-memory mobile, name and goods number
 * plus the field's current text. Otherwise only the in-memory message's order number is set. The
 * beforeTextChanged and onTextChanged callbacks are empty, and all the work happens in
 * afterTextChanged.
 */
package app.ui.handler;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatEditText;

import app.base.GreenDaoManager;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrobex.yunmagpie.adapter.DsClientListAdater;
import com.renrobex.yunmagpie.entity.dao.DsKhMessage;

public class OrderNumberWatcher implements TextWatcher {

    public final DsClientListAdater dsAdapter;
    public final BaseViewHolder dsCustomerHolder;
    public final DsKhMessage dsMessage;
    public final AppCompatEditText editText;

    public OrderNumberWatcher(DsClientListAdater dsAdapter, BaseViewHolder dsCustomerHolder, DsKhMessage dsMessage, AppCompatEditText editv) {
        this.dsAdapter = dsAdapter;
        this.dsCustomerHolder = dsCustomerHolder;
        this.dsMessage = dsMessage;
        this.editText = editv;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        BaseViewHolder helder = this.dsCustomerHolder;
        if (GreenDaoManager.getInstance().getDaoSession().getDsKhMessageDao().load(this.dsMessage.getId()) != null) {
            DsKhMessage message = GreenDaoManager.getInstance().getDaoSession().getDsKhMessageDao().load(this.dsMessage.getId());
            message.setMobile(this.dsMessage.getMobile());
            // The new value comes from editText rather than from s. Both hold the same text as
            // long as this watcher is attached to editText.
            message.setOrdernum(this.editText.getText().toString());
            message.setName(this.dsMessage.getName());
            message.setGoodsNumber(this.dsMessage.getGoodsNumber());
            GreenDaoManager.getInstance().getDaoSession().getDsKhMessageDao().update(message);
        } else {
            // Without a stored row, nothing is written to the database. The new order number lives
            // only on this in-memory object.
            this.dsMessage.setOrdernum(s.toString());
        }
    }

}
