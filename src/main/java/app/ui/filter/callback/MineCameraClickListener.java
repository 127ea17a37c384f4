/*
 * Click handler in MineFragment's photo dialog; opens the EasyPhotos camera and closes the dialog.
 */
package app.ui.filter.callback;

import android.view.View;

import com.renrobex.yunmagpie.ui.fragment.MineFragment;

import com.huantansheng.easyphotos.EasyPhotos;
import app.dialog.misc.CustomDialog;

/**
 * MineFragment DialogView — 拍照
 */
public class MineCameraClickListener implements View.OnClickListener {

    public final MineFragment f;
    public final CustomDialog dialog;

    public MineCameraClickListener(MineFragment fragment, CustomDialog dialog) {
        f = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Uses request code 0, the same as the album entry, so the result handler gets code 0 from
        // either source.
        EasyPhotos.createCamera(f.getActivity()).setFileProviderAuthority("com.renrobex.yunmagpie.fileprovider").start(0);
        dialog.dismiss();
    }
}
