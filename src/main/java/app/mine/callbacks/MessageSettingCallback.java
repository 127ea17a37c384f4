/*
 * Receives the nickname confirmed in NicknameInputDialog and passes it, together with the
 * activity, to the activity's static callUpdateNickname.
 */
package app.mine.callbacks;

import com.renrobex.yunmagpie.mine.activity.PersonalMessageSettingActivity;

import app.dialog.misc.NicknameInputDialog;

/**
 * The string is passed on exactly as the dialog gave it.
 */
public class MessageSettingCallback implements NicknameInputDialog.NicknameInputListener {
    public final PersonalMessageSettingActivity activity;

    public MessageSettingCallback(PersonalMessageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(String nickname) {
        PersonalMessageSettingActivity.callUpdateNickname(activity, nickname);
    }
}
