package com.renrobex.yunmagpie.utils.dialog;

import androidx.fragment.app.DialogFragment;

/**
 * Avatar source dialog (camera or album). MineFragment keeps a field of this type; the avatar
 * choice itself is shown with CustomDialog.
 */
public class ImageIconDialogFragment extends DialogFragment {
}
