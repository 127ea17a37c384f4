/*
 * Finds the login-method screen's three click targets in a view tree, assigns them to the
 * activity's fields, and nulls them on unbind. The one-argument constructor searches the window's
 * decor view, while the two-argument form accepts any root that holds these ids. After unbind no
 * activity is held, and a second unbind throws IllegalStateException.
 */
package com.renrobex.yunmagpie.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrobex.yunmagpie.R;

public class LoginMethodActivity_ViewBinding implements Unbinder {
  public LoginMethodActivity target;

  @UiThread
  public LoginMethodActivity_ViewBinding(LoginMethodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginMethodActivity_ViewBinding(LoginMethodActivity target, View source) {
    this.target = target;

    // The two rows must be LinearLayouts and the link an AppCompatTextView, or the lookup throws.
    target.linePhoneLogin = Utils.findRequiredViewAsType(source, R.id.line_phone_login, "field 'linePhoneLogin'", LinearLayout.class);
    target.linePwdMethod = Utils.findRequiredViewAsType(source, R.id.line_pwd_method, "field 'linePwdMethod'", LinearLayout.class);
    target.tvLoginMethod = Utils.findRequiredViewAsType(source, R.id.tv_login_method, "field 'tvLoginMethod'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginMethodActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linePhoneLogin = null;
    target.linePwdMethod = null;
    target.tvLoginMethod = null;
  }
}
