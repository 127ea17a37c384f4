package app.ui.filter.callback;

import android.view.View;

import com.renrobex.yunmagpie.ui.fragment.MineFragment;

import e.l.a.b_2;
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
        // Same call as the camera listener plus true and PhotoConfig.getInstance(); the dialog
        // closes afterwards.
        b_2.a(f.getActivity(), true, PhotoConfig.getInstance()).a("com.renrobex.yunmagpie.fileprovider").i(0);
        dialog.dismiss();
    }
}
