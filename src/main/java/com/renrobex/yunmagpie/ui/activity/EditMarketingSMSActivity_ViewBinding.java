/*
 * Connects the views of the marketing SMS layout to the public fields of EditMarketingSMSActivity
 * and later disconnects them. The constructor looks up each view by its resource ID inside a
 * source view, casts it to the widget class given in the call, and assigns it to the matching
 * field of the activity. unbind nulls every one of those fields and drops the activity reference.
 * The two calls must be paired: the fields are usable only between construction and unbind, and
 * unbind works only once.
 */
package com.renrobex.yunmagpie.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

public class EditMarketingSMSActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields were filled, kept so unbind knows which object to clear; it
     * becomes null after unbind and marks the binding as spent.
     */
    public EditMarketingSMSActivity activity;

    @UiThread
    public EditMarketingSMSActivity_ViewBinding(EditMarketingSMSActivity activity) {
        // Uses the window's decor view as the search root, so every ID below is looked up across
        // the activity's whole window hierarchy; the layout must already be in place when this
        // runs.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public EditMarketingSMSActivity_ViewBinding(EditMarketingSMSActivity activity, View source) {
        this.activity = activity;
        // Each lookup throws an exception naming the field when the ID is absent from the source
        // tree or the view is not of the given class. The assignments run in order, so a failure
        // leaves earlier fields set and later ones untouched.
        activity.baseTitleLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'baseTitleLayout'", CrosheTabBarLayout.class);
        activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        activity.tvChooseTemplate = Utils.findRequiredViewAsType(source, R.id.tv_choose_template, "field 'tvChooseTemplate'", AppCompatTextView.class);
        activity.tvManager = Utils.findRequiredViewAsType(source, R.id.tv_manager, "field 'tvManager'", AppCompatButton.class);
        activity.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", AppCompatImageView.class);
        activity.tvSingleNotice = Utils.findRequiredViewAsType(source, R.id.tv_single_notice, "field 'tvSingleNotice'", AppCompatTextView.class);
        activity.tvMoreNotice = Utils.findRequiredViewAsType(source, R.id.tv_more_notice, "field 'tvMoreNotice'", AppCompatTextView.class);
        activity.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", AppCompatButton.class);
        activity.tvFiltr = Utils.findRequiredViewAsType(source, R.id.tv_filtr, "field 'tvFiltr'", AppCompatTextView.class);
        activity.ivFilter = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'ivFilter'", AppCompatImageView.class);
        // line2, lineBottom1, lineBottom2 and lineFilter hold LinearLayoutCompat containers rather
        // than single controls; each field's declared type in the activity must accept the class
        // passed here, or the assignment will not compile.
        activity.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", LinearLayoutCompat.class);
        activity.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", AppCompatTextView.class);
        activity.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", AppCompatEditText.class);
        activity.tvTeamlateName = Utils.findRequiredViewAsType(source, R.id.tv_teamlate_name, "field 'tvTeamlateName'", AppCompatTextView.class);
        activity.lineBottom1 = Utils.findRequiredViewAsType(source, R.id.line_bottom_1, "field 'lineBottom1'", LinearLayoutCompat.class);
        activity.allBox = Utils.findRequiredViewAsType(source, R.id.all_box, "field 'allBox'", AppCompatCheckBox.class);
        activity.tvAllSelect = Utils.findRequiredViewAsType(source, R.id.tv_all_select, "field 'tvAllSelect'", AppCompatTextView.class);
        activity.btnDel = Utils.findRequiredViewAsType(source, R.id.btn_del, "field 'btnDel'", AppCompatButton.class);
        activity.lineBottom2 = Utils.findRequiredViewAsType(source, R.id.line_bottom_2, "field 'lineBottom2'", LinearLayoutCompat.class);
        activity.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", AppCompatImageView.class);
        activity.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", AppCompatTextView.class);
        activity.lineFilter = Utils.findRequiredViewAsType(source, R.id.line_filter, "field 'lineFilter'", LinearLayoutCompat.class);
        activity.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", AppCompatImageView.class);
        activity.isState = Utils.findRequiredViewAsType(source, R.id.is_state, "field 'isState'", AppCompatTextView.class);
        activity.ivVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoice'", AppCompatImageView.class);
        activity.ivSannerVideo = Utils.findRequiredViewAsType(source, R.id.iv_sanner_video, "field 'ivSannerVideo'", AppCompatImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the target into a local so the field can be cleared before the views are
        // released; a second call finds null and throws, so double unbinding is reported rather
        // than ignored.
        EditMarketingSMSActivity target = activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        // Nulling each field drops the activity's references into the view tree; activity code
        // that reads any of these fields after unbind gets null.
        target.baseTitleLayout = null;
        target.recyclerView = null;
        target.tvChooseTemplate = null;
        target.tvManager = null;
        target.ivScan = null;
        target.tvSingleNotice = null;
        target.tvMoreNotice = null;
        target.btnSend = null;
        target.tvFiltr = null;
        target.ivFilter = null;
        target.line2 = null;
        target.tvTimer = null;
        target.edPhone = null;
        target.tvTeamlateName = null;
        target.lineBottom1 = null;
        target.allBox = null;
        target.tvAllSelect = null;
        target.btnDel = null;
        target.lineBottom2 = null;
        target.ivVideo = null;
        target.tvFilter = null;
        target.lineFilter = null;
        target.ivSetting = null;
        target.isState = null;
        target.ivVoice = null;
        target.ivSannerVideo = null;
    }
}
