/*
 * Handler for the second certification activity, bound to the Looper of the constructing thread;
 * every message goes on to the base handleMessage.
 */
package app.mine.callbacks;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.renrobex.yunmagpie.mine.activity.PersonalCertificationActivity2;

public class PersonalCertHandler2 extends Handler {
    public final PersonalCertificationActivity2 activity;

    public PersonalCertHandler2(PersonalCertificationActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
    }
}
