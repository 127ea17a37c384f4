/*
 * Handles a tap by starting EasyPhotos camera capture on the given activity and then dismissing
 * the choice dialog.
 */
package app.mine.callbacks;

import android.view.View;

import com.renrobex.yunmagpie.mine.activity.PersonalMessageSettingActivity;

import app.dialog.misc.CustomDialog;
import com.huantansheng.easyphotos.EasyPhotos;

public class CameraClickListener implements View.OnClickListener {
    public final PersonalMessageSettingActivity activity;
    public final CustomDialog dialog;

    public CameraClickListener(PersonalMessageSettingActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Request code 0 matches the album listener, so the activity receives both sources under
        // one code; the authority names the app's file provider for the captured photo.
        EasyPhotos.createCamera(activity).setFileProviderAuthority("com.renrobex.yunmagpie.fileprovider").start(0);
        dialog.dismiss();
    }
}
