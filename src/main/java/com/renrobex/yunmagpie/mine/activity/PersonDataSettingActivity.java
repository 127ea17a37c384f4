/*
 * A settings screen whose rows open other screens, ask for confirmation, or run an app version
 * check. Logging out and cancelling the account both end in a ForbiddenEvent posted on EventBus
 * after the user confirms a dialog. The version check sends a signed request through the
 * ApiPresenter. If the server has a newer version code, its reply is rebuilt as XUpdate's default
 * JSON and handed to XUpdate to show the update prompt. The presenter is only created in initData,
 * so the update check and updateAvatar depend on initData having run first.
 */
package com.renrobex.yunmagpie.mine.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;

import com.google.gson.Gson;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.base.BaseActivity;
import com.renrobex.yunmagpie.base.BaseWebUrlActivity;
import com.renrobex.yunmagpie.entity.CheckVersionEntity;
import com.renrobex.yunmagpie.ui.activity.AccountsAndSecurityActivity;
import com.renrobex.yunmagpie.ui.activity.BindInviteCodeActivity;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

import com.blankj.utilcode.util.ToastUtils;
import app.base.ActivityView;
import app.base.AppConstants;
import app.event.BackPressEvent;
import app.event.ForbiddenEvent;
import app.api.ApiPresenter;
import app.util.ActivityNavigator;
import app.util.AppUtils;
import app.dialog.misc.DialogHelper;
import com.xuexiang.xupdate.proxy.impl.DefaultUpdateParser;
import com.xuexiang.xupdate.utils.UpdateUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;
import io.reactivex.disposables.Disposable;

public class PersonDataSettingActivity extends BaseActivity implements ActivityView {
    @BindView(R.id.title_bar)
    public CrosheTabBarLayout titleBar;
    @BindView(R.id.btn_unlogin)
    public AppCompatButton btnUnlogin;
    @BindView(R.id.tv_person_data)
    public AppCompatTextView tvPersonData;
    @BindView(R.id.tv_update_pwd)
    public AppCompatTextView tvUpdatePwd;
    @BindView(R.id.tv_setting)
    public AppCompatTextView tvSetting;
    @BindView(R.id.tv_update)
    public AppCompatTextView tvUpdate;
    @BindView(R.id.tv_version_name)
    public AppCompatTextView tvVersionName;
    @BindView(R.id.line_update)
    public LinearLayoutCompat lineUpdate;
    @BindView(R.id.tv_about)
    public AppCompatTextView tvAbout;
    @BindView(R.id.tv_zxzh)
    public AppCompatTextView tvZxzh;
    @BindView(R.id.tv_bind_invite_code)
    public AppCompatTextView tvBindInviteCode;
    /**
     * Null until initData assigns it; it carries the version check and the avatar submit requests.
     */
    public ApiPresenter presenter;
    @Override
    public int getLayoutId() {
        return R.layout.activity_person_data_setting;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        //退出登录
        btnUnlogin.setOnClickListener(v -> {
            // On confirm, the first callback posts a ForbiddenEvent; the second callback does
            // nothing.
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showCancelableDialog(PersonDataSettingActivity.this, "温馨提示", "是否确认退出？",
                    msg1 -> EventBus.getDefault().post(new ForbiddenEvent()),
                    msg3 -> {
                    });
        });
        //个人资料设置
        tvPersonData.setOnClickListener(v -> {
            Bundle bundle =new Bundle();
            // The tap opens personal message settings only when the launching intent carried a
            // "head_ims" extra; otherwise nothing happens. The nickname is forwarded as it stands,
            // which may be null.
            if(null != getIntent().getStringExtra("head_ims")){
                bundle.putString("head_ims",getIntent().getStringExtra("head_ims"));
                bundle.putString("nickname",getIntent().getStringExtra("nickname"));
                ActivityNavigator.start(PersonDataSettingActivity.this,PersonalMessageSettingActivity.class,bundle);
            }

        });
        //关于
        tvAbout.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("url", AppConstants.xyxqUrl);
            ActivityNavigator.start(PersonDataSettingActivity.this, BaseWebUrlActivity.class, bundle);
        });
        //修改密码
        tvUpdatePwd.setOnClickListener(v -> {
            ActivityNavigator.start((Context) PersonDataSettingActivity.this, AccountsAndSecurityActivity.class);
        });
        tvBindInviteCode.setOnClickListener(v -> {
            // The null check comes first so equals is never called on null; only a value of
            // exactly "1" opens invite binding, and null or any other value shows the sub-account
            // toast.
            if (null != getIntent().getStringExtra("is_zhu") && getIntent().getStringExtra("is_zhu").equals("1")) {
                ActivityNavigator.start((Context) PersonDataSettingActivity.this, BindInviteCodeActivity.class);
            } else {
                ToastUtils.showShort("子账号无法绑定邀请码");
            }
        });
        //检查更新
        lineUpdate.setOnClickListener(v -> {
            // A TreeMap iterates its keys in sorted order. The sign is computed from the map
            // before "sign" itself is put, so it covers only client_type, version and timestamp.
            TreeMap map = new TreeMap<>();
            map.put("client_type", "1");
            map.put("version", UpdateUtils.getVersionName(PersonDataSettingActivity.this));
            // Milliseconds divided by 1000 give whole seconds as a string, e.g. 1700000000123
            // becomes "1700000000".
            map.put("timestamp", (new Date().getTime() / 1000) + "");
            map.put("sign", AppUtils.signParams(map));
            presenter.loadVersion(map, response -> {
                if (response.isSuccess()) {
                    CheckVersionEntity version = response.getData();
                    // The server sends version_code as a string, which is parsed and compared with
                    // the installed code. If the server says "12" and 12 is installed, the
                    // up-to-date toast shows and the check stops; "13" goes on to the update
                    // prompt.
                    if (Integer.parseInt(version.getVersion_code()) <= UpdateUtils.getVersionCode(PersonDataSettingActivity.this)) {
                        ToastUtils.showShort("您的APP已经是最新版本了!");
                        return;
                    }
                    // Server fields are copied under the key names of XUpdate's default JSON
                    // format so DefaultUpdateParser can read them; Code 0 marks the reply as
                    // successful for the parser.
                    Map map1 = new HashMap();
                    map1.put("Code", 0);
                    map1.put("Msg", "");
                    // An enforce value of 0 gives an optional update; any other value makes it
                    // forced.
                    if (version.getEnforce() == 0) {
                        map1.put("UpdateStatus", 1);//1为非强制
                    } else {
                        map1.put("UpdateStatus", 2);//2为强制
                    }
                    map1.put("VersionCode", version.getVersion_code());
                    map1.put("mIsShowNotification", true);
                    map1.put("mIsAutoInstall", true);
                    map1.put("VersionName", version.getVersion());
                    map1.put("ModifyContent", version.getContent());
                    map1.put("DownloadUrl", version.getDownloadurl());
                    map1.put("ApkMd5", version.getMd5());
                    // Sets the prompt's theme colour and header image, then passes the parsed
                    // update entity straight to update, so no further network request is made for
                    // the check.
                    com.xuexiang.xupdate.XUpdate.newBuild(PersonDataSettingActivity.this)
                            .promptThemeColor(this.getResources().getColor(R.color.bule_corlor))//设置主题颜色
                            .promptTopResId(R.mipmap.update_bg_s)//设置上面的图片
                            .build()
                            .update(new DefaultUpdateParser().parseJson(new Gson().toJson(map1)));
                } else {
                    // A server-side failure shows the server's own message; transport errors go to
                    // the callback below with a generic text.
                    ToastUtils.showShort(response.getMessage());
                }
            }, e -> {
                ToastUtils.showShort("检查更新失败，请稍后重试");

            });
        });
        //系统设置
        tvSetting.setOnClickListener(v -> {
            ActivityNavigator.start((Context) PersonDataSettingActivity.this, SystemSettingActivity.class);
        });
        //注销账号
        tvZxzh.setOnClickListener(v -> {
            // Uses the same confirmation dialog and the same ForbiddenEvent as logout; only the
            // question text differs.
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showCancelableDialog(PersonDataSettingActivity.this, "温馨提示", "是否确认注销账号？",
                    msg -> EventBus.getDefault().post(new ForbiddenEvent()),
                    msg -> {
                    });
        });
    }

    @Override
    public void initExtra() {

    }

    @Override
    public void initData() {
        titleBar.setTitle("常用设置");
        presenter = new ApiPresenter(this);
        // Shows the installed version name with a "V" prefix, e.g. "当前版本:V1.2.0".
        tvVersionName.setText("当前版本:V" + UpdateUtils.getVersionName(this));
    }

    @Override
    public void addDisposable(@NotNull Disposable event) {

    }

    /**
     * Signs the avatar value plus a timestamp and sends them as a JSON body. The timestamp is kept
     * as a number here, not a string. The server message is shown whether or not the request
     * succeeds, and request errors are dropped silently.
     */
    private void updateAvatar(String s) {
        TreeMap treeMap = new TreeMap<>();
        treeMap.put("avatar", s);
        treeMap.put("timestamp", (new Date().getTime() / 1000));
        treeMap.put("sign", AppUtils.signParams(treeMap));
        presenter.submitAvatar(AppUtils.buildJsonRequestBody(treeMap), response -> {
            if (response.isSuccess()) {
                ToastUtils.showShort(response.getMessage());
            } else {
                ToastUtils.showShort(response.getMessage());
            }
        }, throwable -> {
        });
    }

    @Override
    @NotNull
    public AppCompatActivity getActivity() {
        return this;
    }

    /**
     * Closes this screen when a BackPressEvent is delivered.
     */
    @Subscribe
    public void BackLastPageEnvent(BackPressEvent backLastPageEvent) {
        finish();
    }
}
