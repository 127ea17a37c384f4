/*
 * Handles the time chosen in a TimingSendDialog for SendOnlineRetailersSMSActivity. It stores the
 * formatted send time, then saves the screen as a TimedSending draft if a template is chosen, and
 * closes the dialog either way. Clearing the timing empties the stored send time.
 */
package app.listener;

import android.text.TextUtils;

import com.renrobex.yunmagpie.Enum.DraftSaveType;
import com.renrobex.yunmagpie.ui.activity.SendOnlineRetailersSMSActivity;
import com.renrobex.yunmagpie.utils.dialog.TimingSendDialog;

import app.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;

public class TimedSendListener2 implements TimingSendDialog.OnSettingTimeListener {

    public final SendOnlineRetailersSMSActivity activity;
    public final TimingSendDialog dialog;

    public TimedSendListener2(SendOnlineRetailersSMSActivity activity, TimingSendDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onTimeSet(long tempTime, int type) {
        // Appending 000 multiplies the value by 1000 as text, so 12 becomes 12000. The time is
        // stored before the template check, so it stays set even when that check fails.
        SendOnlineRetailersSMSActivity.setSendTime(activity, AppUtils.formatTimestamp(tempTime + "000"));
        if (TextUtils.isEmpty(SendOnlineRetailersSMSActivity.getTemplateId(activity))) {
            ToastUtils.showShort("请优先选择发送模版");
            dialog.dismiss();
            return;
        }
        SendOnlineRetailersSMSActivity.saveDraftFrom(activity, DraftSaveType.TimedSending);
        dialog.dismiss();
    }

    @Override
    public void onClearTiming(int type) {
        SendOnlineRetailersSMSActivity.setSendTime(activity, "");
    }
}
