package app.ui.filter.callback;

import android.view.View;

import com.renrobex.yunmagpie.ui.fragment.MineFragment;

import e.l.a.b_2;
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
        // The dialog is dismissed after the call starts. The album listener differs only by true
        // and PhotoConfig.
        b_2.a(f.getActivity()).a("com.renrobex.yunmagpie.fileprovider").i(0);
        dialog.dismiss();
    }
}
