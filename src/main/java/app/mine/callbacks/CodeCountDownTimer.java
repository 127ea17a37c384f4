/*
 * Countdown for the verification-code button on the create-account or bind screen; the constructor
 * sets one activity field and the private helpers use whichever is set. Each tick marks the code
 * as sent and shows the seconds left. When time runs out the mark is cleared, the button offers a
 * resend and is enabled again.
 */
package app.mine.callbacks;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.renrobex.yunmagpie.mine.activity.BindZFBActivity;
import com.renrobex.yunmagpie.mine.activity.CreateAccountActivity;

/**
 * Verification-code countdown: marks the code as sent and shows the seconds left on the code
 * button, then clears the mark and enables the button again.
 */
public class CodeCountDownTimer extends CountDownTimer {
    public final CreateAccountActivity createActivity;
    public final BindZFBActivity bindActivity;

    public CodeCountDownTimer(CreateAccountActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.createActivity = activity;
        this.bindActivity = null;
    }

    public CodeCountDownTimer(BindZFBActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.createActivity = null;
        this.bindActivity = activity;
    }

    private TextView codeButton() {
        return createActivity != null ? createActivity.tvGetCode : bindActivity.tvGetCode;
    }

    /**
     * Goes through each screen's own static setter, because the two screens keep the flag
     * separately.
     */
    private void setCodeSent(boolean codeSent) {
        if (createActivity != null) {
            CreateAccountActivity.setCodeSent(createActivity, codeSent);
        } else {
            BindZFBActivity.setCodeSent(bindActivity, codeSent);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        setCodeSent(true);
        // Integer division floors the seconds; with 59500 ms left the button shows 59.
        codeButton().setText(millisUntilFinished / 1000 + "秒后重发");
    }

    @Override
    public void onFinish() {
        setCodeSent(false);
        codeButton().setText("重新发送");
        // The button is re-enabled only here; the ticks never enable it.
        codeButton().setEnabled(true);
    }
}
