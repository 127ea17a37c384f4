/*
 * Confirm callback for the mobile-edit dialog opened by NoticeItemClickListener. It applies the
 * new number according to NoticeActivity's template mode, then dismisses the dialog stored on the
 * activity.
 */
package app.listener;

import com.renrobex.yunmagpie.entity.WxEnterExcelEntity;
import com.renrobex.yunmagpie.entity.dao.KhMessage;
import com.renrobex.yunmagpie.ui.activity.NoticeActivity;

import app.base.GreenDaoManager;
import app.dialog.misc.PhoneInputDialog;

import java.util.List;

public class NoticeMobileEditListener implements PhoneInputDialog.PhoneInputListener {
    public final NoticeItemClickListener owner;
    public final List entities;
    public final int position;

    public NoticeMobileEditListener(NoticeItemClickListener owner, List entities, int position) {
        this.owner = owner;
        this.entities = entities;
        this.position = position;
    }

    @Override
    public void onConfirm(String content) {
        if (NoticeActivity.getTemplateMode(owner.activity) == 1) {
            // Mode 1 loads the stored record by the row's id, sets the new mobile and the row's
            // name on it, writes it back and reloads the list from the database.
            KhMessage messages = GreenDaoManager.getInstance().getDaoSession().getKhMessageDao().load(((KhMessage) entities.get(position)).getId());
            messages.setMobile(content);
            messages.setName(((KhMessage) entities.get(position)).getName());
            GreenDaoManager.getInstance().getDaoSession().getKhMessageDao().update(messages);
            NoticeActivity.reloadClientList(owner.activity);
        } else if (NoticeActivity.getTemplateMode(owner.activity) == 2) {
            ((WxEnterExcelEntity) NoticeActivity.getExcelEntities(owner.activity).get(position)).setMobile(content);
            ((KhMessage) entities.get(position)).setMobile(content);
            // Mode 2 has already written the number into the Excel entity and into the row at the
            // same index, so a refresh shows it without any database step.
            NoticeActivity.refreshClientListFor(owner.activity, entities);
        }
        // The dismiss runs in every mode, including modes other than 1 and 2, where nothing is
        // saved.
        NoticeActivity.getNoticeSender(owner.activity).dismiss();
    }
}
