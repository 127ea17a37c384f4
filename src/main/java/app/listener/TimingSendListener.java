/*
 * Receives the time chosen in NoticeActivity's timing dialog and shows it on the activity. It
 * checks that recipients and a template exist, then saves a draft of the chosen kind and closes
 * the dialog. Clearing the timing only blanks the shown text.
 */
package app.listener;

import android.text.TextUtils;

import com.renrobex.yunmagpie.Enum.DraftSaveType;
import com.renrobex.yunmagpie.ui.activity.NoticeActivity;
import com.renrobex.yunmagpie.utils.dialog.TimingSendDialog;

import com.blankj.utilcode.util.ToastUtils;
import app.util.AppUtils;

public class TimingSendListener implements TimingSendDialog.OnSettingTimeListener {
    public final NoticeActivity activity;
    public final TimingSendDialog timingSendDialog;

    public TimingSendListener(NoticeActivity activity, TimingSendDialog timingSendDialog) {
        this.activity = activity;
        this.timingSendDialog = timingSendDialog;
    }

    @Override
    public void onTimeSet(long millis, int type) {
        // The millis with "000" appended go to formatTimestamp. The text is set before the checks,
        // so it stays shown even when a check fails and the dialog stays open.
        NoticeActivity.setTimingText(activity, AppUtils.formatTimestamp(millis + "000"));
        if (NoticeActivity.getTemplateMode(activity) == 1 && NoticeActivity.getKhMessages(activity).size() == 0) {
            ToastUtils.showShort("请添加发送对象");
            return;
        }
        if (TextUtils.isEmpty(NoticeActivity.getTemplateId(activity))) {
            ToastUtils.showShort("请优先选择发送模版");
            return;
        }
        // Types other than 0 and 1 save nothing but still dismiss the dialog.
        if (type == 0) {
            //定时发送保存草稿
            NoticeActivity.saveDraftFor(activity, DraftSaveType.TimedSending);
        } else if (type == 1) {
            //保存并提醒
            NoticeActivity.saveDraftFor(activity, DraftSaveType.SaveAndRemind);
        }
        timingSendDialog.dismiss();
    }

    @Override
    public void onClearTiming(int type) {
        NoticeActivity.setTimingText(activity, "");
    }
}
