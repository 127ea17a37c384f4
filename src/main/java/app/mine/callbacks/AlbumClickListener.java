/*
 * Handles a tap by opening the EasyPhotos album picker on the given activity for one image, then
 * closes the dialog that offered the choice.
 */
package app.mine.callbacks;

import android.view.View;

import com.renrobex.yunmagpie.mine.activity.PersonalMessageSettingActivity;

import app.util.PhotoConfig;
import app.dialog.misc.CustomDialog;
import com.huantansheng.easyphotos.EasyPhotos;

public class AlbumClickListener implements View.OnClickListener {
    public final PersonalMessageSettingActivity activity;
    public final CustomDialog dialog;

    public AlbumClickListener(PersonalMessageSettingActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The picked image comes back to the activity under request code 0, and setCount(1) limits
        // the pick to a single photo.
        EasyPhotos.createAlbum(activity, false, PhotoConfig.defaultConfig())
                .setFileProviderAuthority("com.renrobex.yunmagpie.fileprovider")
                .setCount(1)
                .start(0);
        dialog.dismiss();
    }
}
