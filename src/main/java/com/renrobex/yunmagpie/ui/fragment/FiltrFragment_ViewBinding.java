/*
 * Binds 13 views from a layout into FiltrFragment's public fields and releases them. The id set is
 * FiltrFragment2_ViewBinding's without tvWay, tvTemplateType, tvHunfuState and recyclerView5. Each
 * lookup uses Utils.findRequiredViewAsType, which fails when an id is absent or has another view
 * type. unbind nulls the target reference and then each bound field, so calling it twice throws
 * IllegalStateException.
 */
package com.renrobex.yunmagpie.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrobex.yunmagpie.R;

public class FiltrFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which checks it to detect an already-cleared
   * binding.
   */
  public FiltrFragment target;

  @UiThread
  public FiltrFragment_ViewBinding(FiltrFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvStartTimeName = Utils.findRequiredViewAsType(source, R.id.tv_start_time_name, "field 'tvStartTimeName'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.rlStartTime = Utils.findRequiredViewAsType(source, R.id.rl_start_time, "field 'rlStartTime'", RelativeLayout.class);
    target.tvEndTimeName = Utils.findRequiredViewAsType(source, R.id.tv_end_time_name, "field 'tvEndTimeName'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.rlEndTime = Utils.findRequiredViewAsType(source, R.id.rl_end_time, "field 'rlEndTime'", RelativeLayout.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.recyclerView3 = Utils.findRequiredViewAsType(source, R.id.recyclerView3, "field 'recyclerView3'", RecyclerView.class);
    target.recyclerView4 = Utils.findRequiredViewAsType(source, R.id.recyclerView4, "field 'recyclerView4'", RecyclerView.class);
    target.tvReset = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'tvReset'", AppCompatTextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FiltrFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvStartTimeName = null;
    target.tvStartTime = null;
    target.rlStartTime = null;
    target.tvEndTimeName = null;
    target.tvEndTime = null;
    target.rlEndTime = null;
    target.llTime = null;
    target.recyclerView2 = null;
    target.recyclerView3 = null;
    target.recyclerView4 = null;
    target.tvReset = null;
    target.tvSure = null;
  }
}
