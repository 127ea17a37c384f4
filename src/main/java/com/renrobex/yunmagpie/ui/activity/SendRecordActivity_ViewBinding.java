/*
 * Binds each of SendRecordActivity's eleven @BindView fields by resource id under a root view, and
 * nulls them again in unbind. The one-argument constructor uses the window's decor view as that
 * root. The target field is cleared on unbind, which marks the binding as used up.
 */
package com.renrobex.yunmagpie.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;
import com.renrobex.yunmagpie.views.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SendRecordActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind checks it to detect a second call.
   */
  public SendRecordActivity target;

  @UiThread
  public SendRecordActivity_ViewBinding(SendRecordActivity target) {
    // Uses the decor view as the search root, so the activity's content layout must already be set
    // when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendRecordActivity_ViewBinding(SendRecordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted field name appears in that error message.
    target.magicIndicator3 = Utils.findRequiredViewAsType(source, R.id.magic_indicator3, "field 'magicIndicator3'", MagicIndicator.class);
    target.baseTitleLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'baseTitleLayout'", CrosheTabBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", AppCompatImageView.class);
    target.rel1 = Utils.findRequiredViewAsType(source, R.id.rel1, "field 'rel1'", RelativeLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", AppCompatTextView.class);
    target.lineTop = Utils.findRequiredViewAsType(source, R.id.line_top, "field 'lineTop'", LinearLayoutCompat.class);
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", AppCompatTextView.class);
    target.ivFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'ivFlag'", AppCompatImageView.class);
    target.edSearchKey = Utils.findRequiredViewAsType(source, R.id.ed_search_key, "field 'edSearchKey'", AppCompatEditText.class);
    target.lineFilter = Utils.findRequiredViewAsType(source, R.id.line_filter, "field 'lineFilter'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendRecordActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views once unbinding is
    // done.
    target.magicIndicator3 = null;
    target.baseTitleLayout = null;
    target.viewPager = null;
    target.ivSearch = null;
    target.rel1 = null;
    target.tvCancel = null;
    target.lineTop = null;
    target.tvFilter = null;
    target.ivFlag = null;
    target.edSearchKey = null;
    target.lineFilter = null;
  }
}
