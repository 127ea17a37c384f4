/*
 * Dialog whose view is built in code: a padded white vertical column with two buttons, 分享给微信好友
 * handled by a ShareClickListener and 取消 by a DismissClickListener, both given this fragment. It
 * holds no state of its own, so newInstance just creates a bare fragment.
 */
package com.renrobex.yunmagpie.utils.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.dialog.misc.DismissClickListener;
import app.dialog.misc.ShareClickListener;
import app.util.DensityUtil;

/**
 * Share sheet: 分享给微信好友 sends the app's download link to WeChat, 取消 closes the sheet.
 */
public class ShareDialogFragment extends DialogFragment {

    public static ShareDialogFragment newInstance() {
        return new ShareDialogFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 16 dp converted to pixels and used on all four sides of the column.
        int padding = DensityUtil.dpToPx(getContext(), 16);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(Color.WHITE);
        Button share = new Button(getContext());
        share.setText("分享给微信好友");
        share.setOnClickListener(new ShareClickListener(this));
        Button cancel = new Button(getContext());
        cancel.setText("取消");
        cancel.setOnClickListener(new DismissClickListener(this));
        // Added first, so the share button sits above cancel.
        root.addView(share);
        root.addView(cancel);
        return root;
    }
}
