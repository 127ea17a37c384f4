package app.mine.callbacks;

import android.view.View;

import com.renrobex.yunmagpie.mine.activity.PersonalMessageSettingActivity;

import app.util.PhotoConfig;
import app.dialog.misc.CustomDialog;
import e.l.a.b_2;

/**
 * Unlike the camera path, this adds PhotoConfig.defaultConfig() and b(1).
 */
public class AlbumClickListener implements View.OnClickListener {
    public final PersonalMessageSettingActivity activity;
    public final CustomDialog dialog;

    public AlbumClickListener(PersonalMessageSettingActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The authority string must stay identical to the one in CameraClickListener.
        b_2.a(activity, false, PhotoConfig.defaultConfig())
                .a("com.renrobex.yunmagpie.fileprovider")
                .b(1)
                .i(0);
        // The dialog is dismissed right after the call, whatever the call does.
        dialog.dismiss();
    }
}
