/*
 * Shows the system-settings screen. initData signs a request with the current time, loads the
 * user's setting list and, on success, fills the RecyclerView with a MineUserSettingAdapter whose
 * row child clicks go to a SystemSettingClickListener built around this activity. Setting changes
 * reach the server through the static requestSwitchUpload, which forwards to uploadSwitch. That
 * method writes the new value to UserPrefs only after the server accepts it. Both requests use the
 * presenter made in initData, so an upload needs initData to have run first.
 */
package com.renrobex.yunmagpie.mine.activity;

import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.base.BaseActivity;
import com.renrobex.yunmagpie.entity.UserSettingListEntity;
import com.renrobex.yunmagpie.mine.adapter.MineUserSettingAdapter;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;
import com.renrobex.yunmagpie.views.SwitchButton;

import app.util.ToastUtils;
import app.base.ActivityView;
import app.mine.callbacks.SystemSettingClickListener;
import app.api.ApiPresenter;
import app.util.AppUtils;
import app.util.UserPrefs;

import core.event.ViewEvent;

import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;

/**
 * @Description: 系统设置界面
 */
public class SystemSettingActivity extends BaseActivity implements ActivityView {

    /**
     * Filled in from the layout by SystemSettingActivity_ViewBinding and set back to null when it
     * unbinds.
     */
    @BindView(R.id.title_bar)
    public CrosheTabBarLayout titleBar;
    @BindView(R.id.activity_setting_sb_voice)
    public SwitchButton activitySettingSbVoice;
    @BindView(R.id.activity_setting_rl_voice)
    public RelativeLayout activitySettingRlVoice;
    @BindView(R.id.activity_setting_new_old)
    public SwitchButton activitySettingNewOld;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    /**
     * Created in initData and read again by uploadSwitch, so it stays null until initData has run.
     */
    public ApiPresenter presenter;

    /**
     * Entry point used by the settings list click listener.
     */
    public static void requestSwitchUpload(SystemSettingActivity activity, boolean state, int type) {
        // Static so that code outside the class can reach the private uploadSwitch through an
        // activity instance; state and type pass through unchanged.
        activity.uploadSwitch(state, type);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_setting;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initExtra() {

    }

    @Override
    public void initListener() {
        // Each tap inverts this switch's checked state; the handler changes only the view, not
        // UserPrefs or the server.
        activitySettingNewOld.setOnClickListener((v) -> {
            if (activitySettingNewOld.isChecked())
                activitySettingNewOld.setChecked(false);
            else
                activitySettingNewOld.setChecked(true);
        });
        activitySettingSbVoice.setOnClickListener((v) -> {
            if (activitySettingSbVoice.isChecked())
                activitySettingSbVoice.setChecked(false);
            else
                activitySettingSbVoice.setChecked(true);
        });
    }

    @Override
    public void initData() {
        titleBar.setTitle("系统设置");
        presenter = new ApiPresenter(this);

        // The timestamp is whole seconds, e.g. 1234567890 ms / 1000 gives "1234567". The TreeMap
        // keeps its keys sorted, and sign is computed before it is added, so here it covers only
        // the timestamp.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("timestamp", (new Date().getTime()) / 1000 + "");
        params.put("sign", AppUtils.signParams(params));
        presenter.loadUserSettings(params, (response -> {
            // The layout manager, adapter and click listener are attached only on success. On a
            // failed response or a network error the list gets no adapter and only a toast
            // appears.
            if (response.isSuccess()) {
                List<UserSettingListEntity> list = response.getData();
                BaseQuickAdapter<UserSettingListEntity, BaseViewHolder> adapter = new MineUserSettingAdapter(R.layout.item_user_setting_view, list);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setAdapter(adapter);
                adapter.setOnItemChildClickListener(new SystemSettingClickListener(this));
            } else {
                ToastUtils.show(response.getMessage());
            }
        }), (throwable -> {
            ToastUtils.show("网络异常，请稍后重试");
        }));

    }

    @Override
    public void handleEvent(@NotNull ViewEvent viewEvent) {

    }

    /**
     * 上传开关
     *
     * @param state true：开，false：关
     * @param type  1. 新旧单模式，2：语音播报，
     */
    private void uploadSwitch(boolean state, int type) {
        // set_type goes in as an int, while open_state is the string "1" or "0". Once the
        // timestamp is added, sign is computed over these three keys in sorted order.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("set_type", type);
        if (state) {
            params.put("open_state", "1");
        } else {
            params.put("open_state", "0");
        }
        params.put("timestamp", (new Date().getTime()) / 1000 + "");
        params.put("sign", AppUtils.signParams(params));
        // The signed map is sent as a JSON request body.
        presenter.submitRemark(AppUtils.buildJsonRequestBody(params),(response -> {
            // Preferences change only after the server accepts, so a rejected or unreachable
            // upload leaves the stored value as it was. A type other than 1 or 2 is still sent but
            // changes no preference. Every response toasts the server's message.
            if (response.isSuccess()) {
                if (type == 1) {
                    if (state)
                        UserPrefs.setNewOldMode(true);
                    else
                        UserPrefs.setNewOldMode(false);
                } else if (type == 2) {
                    if (state)
                        UserPrefs.setVoiceEnabled(true);
                    else
                        UserPrefs.setVoiceEnabled(false);
                }
                ToastUtils.show(response.getMessage());
            } else {
                ToastUtils.show(response.getMessage());
            }
        }),(throwable -> {
            ToastUtils.show("网络异常，请稍后重试");
        }));
    }

    @NotNull
    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

}
