/*
 * Runs the verification code resend countdown on the register screen. Each tick marks a code as
 * being sent and shows the whole seconds left. The finish clears that mark, shows the resend text
 * and enables the get-code button again.
 */
package app.listener;

import android.os.CountDownTimer;

import com.renrobex.yunmagpie.ui.activity.RegisterActivity;

/**
 * 注册界面验证码倒计时
 */
public class RegisterCountDown extends CountDownTimer {
    public final RegisterActivity activity;

    public RegisterCountDown(RegisterActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        RegisterActivity.setCodeSending(activity, false);
        activity.tvGetCode.setText("重新发送");
        // The button becomes clickable again only here, once the countdown has ended.
        activity.tvGetCode.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        RegisterActivity.setCodeSending(activity, true);
        // Integer division drops the fraction. For example, 4999 ms left shows 4.
        activity.tvGetCode.setText(millisUntilFinished / 1000 + "秒后重发");
    }
}
