/*
 * Connects the activity's view fields to the views in its layout: each field is looked up by id
 * under a root view and cast to its declared type, and unbind clears them again. The one-argument
 * constructor uses the window's decor view as that root, so the layout must already be set. unbind
 * may be called only once; a second call throws IllegalStateException because the target has
 * already been cleared.
 */
package com.renrobex.yunmagpie.scan;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.view.Preview;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

public class ScanerTwoActivity_ViewBinding implements Unbinder {
    public ScanerTwoActivity target;

    @UiThread
    public ScanerTwoActivity_ViewBinding(ScanerTwoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScanerTwoActivity_ViewBinding(ScanerTwoActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type; the quoted field
        // name is used in that error message.
        target.preview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'preview'", Preview.class);
        target.btnResetScan = Utils.findRequiredViewAsType(source, R.id.btn_reset_scan, "field 'btnResetScan'", AppCompatButton.class);
        target.baseTitleLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'baseTitleLayout'", CrosheTabBarLayout.class);
        target.tvLighting = Utils.findRequiredViewAsType(source, R.id.tv_lighting, "field 'tvLighting'", AppCompatTextView.class);
        target.ivLighting = Utils.findRequiredViewAsType(source, R.id.iv_lighting, "field 'ivLighting'", AppCompatImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.lineEndScan = Utils.findRequiredViewAsType(source, R.id.line_end_scan, "field 'lineEndScan'", LinearLayoutCompat.class);
        target.tvShowMsg = Utils.findRequiredViewAsType(source, R.id.tv_show_msg, "field 'tvShowMsg'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScanerTwoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call throw instead of nulling the fields
        // twice.
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.preview = null;
        target.btnResetScan = null;
        target.baseTitleLayout = null;
        target.tvLighting = null;
        target.ivLighting = null;
        target.recyclerView = null;
        target.lineEndScan = null;
        target.tvShowMsg = null;
    }
}
