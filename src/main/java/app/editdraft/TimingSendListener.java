/*
 * Receives the time chosen in the timed-send dialog and stores it as the activity's send time. It
 * saves the draft as timed sending for mode 0 and as save-and-remind for mode 1. Without a
 * template id it only shows a toast and closes the dialog. Clearing the timing sets the send time
 * to an empty string.
 */
package app.editdraft;

import android.text.TextUtils;

import com.renrobex.editdraft.activity.EditDraftActivity;
import com.renrobex.yunmagpie.Enum.DraftSaveType;
import com.renrobex.yunmagpie.utils.dialog.TimingSendDialog;

import com.blankj.utilcode.util.ToastUtils;
import app.util.AppUtils;

public class TimingSendListener implements TimingSendDialog.OnSettingTimeListener {
    public final EditDraftActivity activity;
    public final TimingSendDialog dialog;

    public TimingSendListener(EditDraftActivity activity, TimingSendDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onTimeSet(long setTime, int mode) {
        // Appending "000" multiplies a seconds value by 1000 as text, e.g. 5 becomes "5000". The
        // send time is stored before the template check, so it stays set even when saving is
        // refused.
        EditDraftActivity.setSendTime(this.activity, AppUtils.formatTimestamp(setTime + "000"));
        if (TextUtils.isEmpty(EditDraftActivity.getTemplateId(this.activity))) {
            ToastUtils.showShort("请优先选择发送模版");
            dialog.dismiss();
            return;
        }
        if (mode == 0) {
            EditDraftActivity.saveDraftFrom(this.activity, DraftSaveType.TimedSending);
        } else if (mode == 1) {
            EditDraftActivity.saveDraftFrom(this.activity, DraftSaveType.SaveAndRemind);
        }
        dialog.dismiss();
    }

    @Override
    public void onClearTiming(int mode) {
        EditDraftActivity.setSendTime(activity, "");
    }
}
