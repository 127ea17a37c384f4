/*
 * Binds a TimingSendDialog to its view tree. The three wheel fields are filled by id lookup, and
 * the clear and setting buttons get click listeners built from this binding and the dialog. unbind
 * runs once: it nulls the dialog's wheels, then detaches and drops both button listeners, and a
 * second call throws.
 */
package com.renrobex.yunmagpie.utils.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrobex.yunmagpie.R;

import app.dialog.misc.ConfirmClickListener;
import app.dialog.misc.CancelClickListener2;

public class TimingSendDialog_ViewBinding implements Unbinder {
  public TimingSendDialog target;

  public View clearView;

  public View settingView;

  @UiThread
  public TimingSendDialog_ViewBinding(TimingSendDialog target) {
    // The window's decor view is the lookup root, so setContentView must already have run or the
    // required views are not found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimingSendDialog_ViewBinding(final TimingSendDialog target, View source) {
    this.target = target;

    View view;
    target.dvDate = Utils.findRequiredViewAsType(source, R.id.dialog_timing_send_dv_time, "field 'dvDate'", DateView.class);
    target.wvHour = Utils.findRequiredViewAsType(source, R.id.dialog_timing_send_wv_hour, "field 'wvHour'", DateView.class);
    target.wvSecond = Utils.findRequiredViewAsType(source, R.id.dialog_timing_send_wv_second, "field 'wvSecond'", DateView.class);
    view = Utils.findRequiredView(source, R.id.dialog_timing_send_tv_clear, "method 'onClick'");
    // Both button views are kept so that unbind can detach their listeners.
    clearView = view;
    view.setOnClickListener(new ConfirmClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.dialog_timing_send_tv_setting, "method 'onClick'");
    settingView = view;
    view.setOnClickListener(new CancelClickListener2(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    TimingSendDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dvDate = null;
    target.wvHour = null;
    target.wvSecond = null;

    // Listeners are removed before the view references are dropped, so the buttons no longer hold
    // the binding or the dialog.
    clearView.setOnClickListener(null);
    clearView = null;
    settingView.setOnClickListener(null);
    settingView = null;
  }
}
