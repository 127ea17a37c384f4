/*
 * Binds eighteen views of EditDraftActivity's layout into the activity's fields, and unbind clears
 * them again. The one-argument constructor searches the window's decor view, so it covers the
 * whole window. The two-argument constructor searches any root passed in. After construction,
 * unbind may run only once: it clears the stored activity reference first, so a second call finds
 * null and throws IllegalStateException.
 */
package com.renrobex.editdraft.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

public class EditDraftActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the views are bound; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  public EditDraftActivity activity;

  @UiThread
  public EditDraftActivity_ViewBinding(EditDraftActivity activity) {
    // Every lookup below must succeed, so this constructor needs the activity's content view
    // already in place under the decor view.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public EditDraftActivity_ViewBinding(EditDraftActivity activity, View source) {
    this.activity = activity;

    // Each call throws if no view with the id exists under source or if the view is not of the
    // given class. The quoted field name is used only in that error message.
    activity.baseTitleLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'baseTitleLayout'", CrosheTabBarLayout.class);
    activity.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", AppCompatTextView.class);
    activity.tvSingleNotice = Utils.findRequiredViewAsType(source, R.id.tv_single_notice, "field 'tvSingleNotice'", AppCompatTextView.class);
    activity.tvMoreNotice = Utils.findRequiredViewAsType(source, R.id.tv_more_notice, "field 'tvMoreNotice'", AppCompatTextView.class);
    activity.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", LinearLayoutCompat.class);
    activity.lineFilter = Utils.findRequiredViewAsType(source, R.id.line_filter, "field 'lineFilter'", LinearLayoutCompat.class);
    activity.tvFiltr = Utils.findRequiredViewAsType(source, R.id.tv_filtr, "field 'tvFiltr'", AppCompatTextView.class);
    activity.ivFilter = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'ivFilter'", AppCompatImageView.class);
    activity.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", AppCompatImageView.class);
    activity.isState = Utils.findRequiredViewAsType(source, R.id.is_state, "field 'isState'", AppCompatTextView.class);
    activity.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", AppCompatEditText.class);
    activity.ivVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoice'", AppCompatImageView.class);
    activity.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", AppCompatImageView.class);
    activity.tvManager = Utils.findRequiredViewAsType(source, R.id.tv_manager, "field 'tvManager'", AppCompatButton.class);
    activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    activity.tvTeamlateName = Utils.findRequiredViewAsType(source, R.id.tv_teamlate_name, "field 'tvTeamlateName'", AppCompatTextView.class);
    activity.tvChooseTemplate = Utils.findRequiredViewAsType(source, R.id.tv_choose_template, "field 'tvChooseTemplate'", AppCompatTextView.class);
    activity.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the view fields can still be nulled through it after the shared field
    // is cleared.
    EditDraftActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the views so that any later unbind call throws instead of running again.
    this.activity = null;

    // Every bound field is reset to null, so the activity holds no view references after unbind.
    activity.baseTitleLayout = null;
    activity.tvTimer = null;
    activity.tvSingleNotice = null;
    activity.tvMoreNotice = null;
    activity.line2 = null;
    activity.lineFilter = null;
    activity.tvFiltr = null;
    activity.ivFilter = null;
    activity.ivSetting = null;
    activity.isState = null;
    activity.edPhone = null;
    activity.ivVoice = null;
    activity.ivScan = null;
    activity.tvManager = null;
    activity.recyclerView = null;
    activity.tvTeamlateName = null;
    activity.tvChooseTemplate = null;
    activity.btnSend = null;
  }
}
