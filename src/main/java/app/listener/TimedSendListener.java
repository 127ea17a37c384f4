/*
 * Handles the timing dialog for the edit-SMS screen. Setting a time stores it, formatted, on the
 * screen and, if a template is chosen, saves a draft of the timed-sending type. Clearing empties
 * the stored time.
 */
package app.listener;

import android.text.TextUtils;

import com.renrobex.yunmagpie.Enum.DraftSaveType;
import com.renrobex.yunmagpie.ui.activity.EditOnlineRetailersSMSActivity;
import com.renrobex.yunmagpie.utils.dialog.TimingSendDialog;

import com.blankj.utilcode.util.ToastUtils;
import app.util.AppUtils;

public class TimedSendListener implements TimingSendDialog.OnSettingTimeListener {
    public final EditOnlineRetailersSMSActivity activity;
    public final TimingSendDialog dialog;

    public TimedSendListener(EditOnlineRetailersSMSActivity activity, TimingSendDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onTimeSet(long seconds, int day) {
        // 设置定时发送
        EditOnlineRetailersSMSActivity.setSendTime(activity, AppUtils.formatTimestamp(seconds + "000"));

        // The seconds were turned into milliseconds above by appending "000" as text (90 →
        // "90000"). That time stays stored even when no template is chosen and the toast stops the
        // save.
        if (TextUtils.isEmpty(EditOnlineRetailersSMSActivity.getTemplateId(activity))) {
            ToastUtils.showShort("请优先选择发送模版");
            dialog.dismiss();
            return;
        }

        // The dialog is closed on both paths, here after the draft has been saved.
        EditOnlineRetailersSMSActivity.saveDraft(activity, DraftSaveType.TimedSending);
        dialog.dismiss();
    }

    @Override
    public void onClearTiming(int day) {
        // 清除定时设置
        EditOnlineRetailersSMSActivity.setSendTime(activity, "");
    }
}
