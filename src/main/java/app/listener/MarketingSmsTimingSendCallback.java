/*
 * Receives the time picked in the timed-send dialog of the marketing SMS screen. A chosen time is
 * shown on the screen and, if a template is selected, the message is saved as a timed-sending
 * draft. Clearing the time only empties the shown text.
 */
package app.listener;

import android.text.TextUtils;

import com.renrobex.yunmagpie.Enum.DraftSaveType;
import com.renrobex.yunmagpie.ui.activity.MarketingSMSActivity;
import com.renrobex.yunmagpie.utils.dialog.TimingSendDialog;

import app.util.AppUtils;

import com.blankj.utilcode.util.ToastUtils;

public class MarketingSmsTimingSendCallback implements TimingSendDialog.OnSettingTimeListener {
    public final MarketingSMSActivity activity;
    public final TimingSendDialog dialog;

    public MarketingSmsTimingSendCallback(MarketingSMSActivity activity, TimingSendDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onTimeSet(long timeStamp, int index) {
        // Appending "000" to the seconds value turns it into milliseconds as text; for example, 5
        // becomes "5000". The label updates even when the template check below returns early.
        MarketingSMSActivity.setTimeText(activity, AppUtils.formatTimestamp(timeStamp + "000"));
        if (TextUtils.isEmpty(MarketingSMSActivity.getTemplateId(activity))) {
            ToastUtils.showShort("请优先选择发送模版");
            // The dialog is closed on both paths, so an early return does not leave it open.
            dialog.dismiss();
            return;
        }

        MarketingSMSActivity.saveDraftFor(activity, DraftSaveType.TimedSending);
        dialog.dismiss();
    }

    @Override
    public void onClearTiming(int index) {
        MarketingSMSActivity.setTimeText(activity, "");
    }
}
