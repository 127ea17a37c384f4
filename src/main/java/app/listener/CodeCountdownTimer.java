/*
 * Drives the resend-code label on the forgot-password screen. While the timer counts, each tick
 * marks the screen as requesting and shows the seconds left. On finish it clears that flag and
 * re-enables the label with resend text.
 */
package app.listener;

import android.os.CountDownTimer;

import com.renrobex.yunmagpie.ui.activity.ForgetPwdActivity;

public class CodeCountdownTimer extends CountDownTimer {
    public final ForgetPwdActivity activity;

    public CodeCountdownTimer(ForgetPwdActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long l) {
        ForgetPwdActivity.setRequesting(activity, true);
        // l is the milliseconds left, and integer division floors it, so 4,999 ms shows 4.
        activity.tvGetCode.setText(l / 1000 + "秒后重发");
    }

    @Override
    public void onFinish() {
        ForgetPwdActivity.setRequesting(activity, false);
        activity.tvGetCode.setText("重新发送");
        activity.tvGetCode.setEnabled(true);
    }
}
