/*
 * Handler tied to the Looper of the thread that builds it, holding the first certification
 * activity; handleMessage passes each message to the base Handler.
 */
package app.mine.callbacks;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.renrobex.yunmagpie.mine.activity.PersonalCertificationActivity;

public class PersonalCertHandler extends Handler {
    public final PersonalCertificationActivity activity;

    public PersonalCertHandler(PersonalCertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
    }
}
