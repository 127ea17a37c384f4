/*
 * Saves a phone number edited in PhoneInputDialog for one entry of the MarketingSMSActivity client
 * list. The entry is found by its position in the shared list. Its database row is loaded by id
 * and updated, the in-memory entry gets the same mobile, and the activity reloads its list before
 * the dialog closes.
 */
package app.listener;

import com.renrobex.yunmagpie.entity.dao.YxKhMessage;
import com.renrobex.yunmagpie.ui.activity.MarketingSMSActivity;

import app.base.GreenDaoManager;
import app.dialog.misc.PhoneInputDialog;

import java.util.List;

public class MobileEditCallback2 implements PhoneInputDialog.PhoneInputListener {

    public final MarketingSmsChildClickListener owner;
    /**
     * An untyped list whose element at position must be a YxKhMessage; each access casts it.
     */
    public final List data;
    public final int position;
    public final PhoneInputDialog dialog;

    public MobileEditCallback2(MarketingSmsChildClickListener owner, List data, int position, PhoneInputDialog dialog) {
        this.owner = owner;
        this.data = data;
        this.position = position;
        this.dialog = dialog;
    }

    /**
     * 点击确定按钮回调
     *
     * @param mobile 输入框中的内容
     */
    @Override
    public void onConfirm(String mobile) {
        //先从数据库里查找
        YxKhMessage messageEntity = GreenDaoManager.getInstance().getDaoSession().getYxKhMessageDao().load(((YxKhMessage) data.get(position)).getId());
        // The row loaded by the entry's id is written with the new mobile and the entry's name.
        messageEntity.setMobile(mobile);
        messageEntity.setName(((YxKhMessage) data.get(position)).getName());
        GreenDaoManager.getInstance().getDaoSession().getYxKhMessageDao().update(messageEntity);
        ((YxKhMessage) data.get(position)).setMobile(mobile);
        // owner.activity is cast to MarketingSMSActivity at runtime, so the owning listener must
        // have been built for that activity.
        MarketingSMSActivity.class.cast(owner.activity).reloadKhList();
        dialog.dismiss();
    }
}
