/*
 * Takes the time chosen in TimingSendDialog for EditMarketingSMSActivity. onTimeSet stores the
 * formatted time and saves a draft of type TimedSending, unless no template has been chosen yet.
 * onClearTiming empties the stored time.
 */
package app.listener;

import android.text.TextUtils;

import com.renrobex.yunmagpie.Enum.DraftSaveType;
import com.renrobex.yunmagpie.ui.activity.EditMarketingSMSActivity;
import com.renrobex.yunmagpie.utils.dialog.TimingSendDialog;

import app.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;

public class TimedSendDialogListener implements TimingSendDialog.OnSettingTimeListener {

    public final EditMarketingSMSActivity activity;
    public final TimingSendDialog dialog;

    public TimedSendDialogListener(EditMarketingSMSActivity activity, TimingSendDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onTimeSet(long time, int tag) {
        // Appending "000" multiplies the value by 1000 as text before formatting; for example, 5
        // becomes "5000".
        EditMarketingSMSActivity.setTimingTime(activity, AppUtils.formatTimestamp(time + "000"));
        // The time is stored before this check, so it stays set even when no template exists and
        // no draft is saved.
        if (TextUtils.isEmpty(EditMarketingSMSActivity.getTemplateId(activity))) {
            ToastUtils.showShort("请优先选择发送模版");
            dialog.dismiss();
            return;
        }
        EditMarketingSMSActivity.saveDraft(activity, DraftSaveType.TimedSending);
        dialog.dismiss();
    }

    @Override
    public void onClearTiming(int tag) {
        // The tag argument is not used; clearing always empties the stored time.
        EditMarketingSMSActivity.setTimingTime(activity, "");
    }

}
