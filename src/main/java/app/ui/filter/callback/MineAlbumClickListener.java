/*
 * Click handler in MineFragment's photo dialog; opens the EasyPhotos album picker and closes the
 * dialog.
 */
package app.ui.filter.callback;

import android.view.View;

import com.renrobex.yunmagpie.ui.fragment.MineFragment;

import com.huantansheng.easyphotos.EasyPhotos;
import app.dialog.misc.CustomDialog;
import app.util.PhotoConfig;

/**
 * MineFragment DialogView — 选图
 */
public class MineAlbumClickListener implements View.OnClickListener {

    public final MineFragment f;
    public final CustomDialog dialog;

    public MineAlbumClickListener(MineFragment fragment, CustomDialog dialog) {
        f = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The second argument, true, turns on the picker's camera entry. Request code 0 is what
        // the picker's result comes back with.
        EasyPhotos.createAlbum(f.getActivity(), true, PhotoConfig.getInstance()).setFileProviderAuthority("com.renrobex.yunmagpie.fileprovider").start(0);
        // The dialog is dismissed after the picker is started.
        dialog.dismiss();
    }
}
