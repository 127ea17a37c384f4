/*
 * Runs the resend countdown on the phone login screen. Each tick marks a code as being sent and
 * shows the seconds left on the button. The finish clears that mark, shows the resend text and
 * enables the button again.
 */
package app.listener;

import android.os.CountDownTimer;

import com.renrobex.yunmagpie.ui.activity.PhoneLoginActivity;

public class PhoneLoginCountDown extends CountDownTimer {
    public final PhoneLoginActivity activity;

    public PhoneLoginCountDown(PhoneLoginActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        PhoneLoginActivity.setCodeSending(activity, false);
        activity.tvGetCode.setText("重新发送");
        // The button is enabled again here, which lets the user ask for another code.
        activity.tvGetCode.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        PhoneLoginActivity.setCodeSending(activity, true);
        // Integer division drops the fraction. For example, 59800 ms left shows 59.
        activity.tvGetCode.setText(millisUntilFinished / 1000 + "秒后重发");
    }
}
