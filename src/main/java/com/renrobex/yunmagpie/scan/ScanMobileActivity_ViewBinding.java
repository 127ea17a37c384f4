/*
 * Binds the activity's eight view fields by id and clears them again. ButterKnife.bind(activity)
 * constructs this class, which finds each view under the given root and assigns it to its field;
 * unbind nulls every bound field and the stored target so the activity stops holding the views.
 */
package com.renrobex.yunmagpie.scan;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.view.Preview;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

public class ScanMobileActivity_ViewBinding implements Unbinder {
    public ScanMobileActivity target;

    @UiThread
    public ScanMobileActivity_ViewBinding(ScanMobileActivity target) {
        // Uses the window's decor view as the root, so any view in the activity layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScanMobileActivity_ViewBinding(ScanMobileActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is of another type,
        // putting the quoted field name in the message.
        target.preview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'preview'", Preview.class);
        target.baseTitleLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'baseTitleLayout'", CrosheTabBarLayout.class);
        target.tvLighting = Utils.findRequiredViewAsType(source, R.id.tv_lighting, "field 'tvLighting'", AppCompatTextView.class);
        target.ivLighting = Utils.findRequiredViewAsType(source, R.id.iv_lighting, "field 'ivLighting'", AppCompatImageView.class);
        target.tvTips1 = Utils.findRequiredViewAsType(source, R.id.tv_tips1, "field 'tvTips1'", AppCompatTextView.class);
        target.tvTips2 = Utils.findRequiredViewAsType(source, R.id.tv_tips2, "field 'tvTips2'", AppCompatTextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.lineEndScan = Utils.findRequiredViewAsType(source, R.id.line_end_scan, "field 'lineEndScan'", LinearLayoutCompat.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScanMobileActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.preview = null;
        target.baseTitleLayout = null;
        target.tvLighting = null;
        target.ivLighting = null;
        target.tvTips1 = null;
        target.tvTips2 = null;
        target.recyclerView = null;
        target.lineEndScan = null;
    }
}
