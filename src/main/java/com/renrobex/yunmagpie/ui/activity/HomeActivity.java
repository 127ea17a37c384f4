/*
 * Main screen that hosts four fragment pages behind a bottom tab bar and refreshes server
 * configuration each time it resumes. initData builds the presenter, pager and tabs; onResume then
 * issues signed requests for the home title list, auth state, suggestions and user settings, each
 * writing its result into UserPrefs or toasting the server message. Back presses become a sticky
 * event, and exitApp applies a press-twice-to-quit rule. Photo picker results are rebroadcast as a
 * head update event.
 */
package com.renrobex.yunmagpie.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.google.gson.Gson;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.YunMagpieApp;
import com.renrobex.yunmagpie.base.BaseActivity;
import com.renrobex.yunmagpie.entity.AuthStateEntity;
import com.renrobex.yunmagpie.entity.UpdateHeadEntity;
import com.renrobex.yunmagpie.entity.UserSettingListEntity;
import com.renrobex.yunmagpie.entity.getMessageNumEntity;
import com.renrobex.yunmagpie.pageadapter.CroshePageFragmentAdapter;
import com.renrobex.yunmagpie.ui.fragment.HomeFragment;
import com.renrobex.yunmagpie.ui.fragment.MineFragment;
import com.renrobex.yunmagpie.ui.fragment.UseHelpFragment;
import com.renrobex.yunmagpie.ui.fragment.WelfareFragment;
import com.renrobex.yunmagpie.views.CrosheViewPager;

import com.blankj.utilcode.util.ToastUtils;
import app.base.ActivityView;
import app.event.AgreeEvent;
import app.event.BackPressEvent;
import app.api.ApiPresenter;
import app.listener.HomePageListener;
import app.util.AppUtils;
import app.util.UserPrefs;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

public class HomeActivity extends BaseActivity implements ActivityView {
    @BindView(R.id.pageBottomTabLayout)
    public PageNavigationView pageBottomTabLayout;
    @BindView(R.id.viewPager)
    public CrosheViewPager viewPager;
    public NavigationController navigationController;
    /**
     * Epoch milliseconds of the last back press that showed the exit hint; 0 until the first one.
     */
    public long lastBackPressTime = 0;
    /**
     * Created in initData; onResume uses it, so initData must run before the first onResume or
     * that call dereferences null.
     */
    public ApiPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void initExtra() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        presenter = new ApiPresenter(this);
        viewPager.setLocked(true);
        // With four pages, an offscreen limit of 4 keeps every fragment alive while another is
        // shown.
        viewPager.setOffscreenPageLimit(4);
        CroshePageFragmentAdapter adapter = new CroshePageFragmentAdapter(getSupportFragmentManager());
        // Fragment order must match the order of the tab items added below, since a tab's index
        // selects the page at the same index.
        HomeFragment fragment0 = new HomeFragment();
        adapter.getFragments().add(fragment0);
        UseHelpFragment fragment1 = new UseHelpFragment();
        adapter.getFragments().add(fragment1);
        WelfareFragment fragment2 = new WelfareFragment();
        adapter.getFragments().add(fragment2);
        MineFragment fragment3 = new MineFragment();
        adapter.getFragments().add(fragment3);

        PageNavigationView.MaterialBuilder builder = pageBottomTabLayout.material();
        builder.addItem(R.mipmap.home_fale, R.mipmap.home_ture, "云通讯");
        builder.addItem(R.mipmap.shiyong_nor, R.mipmap.shiyong_sel, "使用教程");
        builder.addItem(R.mipmap.gift_false, R.mipmap.gift_true, "福利");
        builder.addItem(R.mipmap.home_mine_false, R.mipmap.home_mine_true, "我的");
        // Unselected tabs use a gray default colour; build produces the controller that the
        // selection listener and pager are attached to.
        navigationController = builder.setDefaultColor(Color.parseColor("#666666")).build();
        navigationController.addSimpleTabItemSelectedListener(new HomePageListener(this));
        navigationController.setupWithViewPager(viewPager);
        viewPager.setAdapter(adapter);
    }

    @Subscribe
    public void getUnMessage(getMessageNumEntity entity) {
        entity.getNums();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 with RESULT_OK is the only case handled; only the first returned photo's
        // path is posted, so the result must hold at least one photo.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                EventBus.getDefault().post(new UpdateHeadEntity(resultPhotos.get(0).path));
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the initial press (repeat count 0) is intercepted. It is posted as a sticky event,
        // so a subscriber registered later still receives it, and returning true stops the default
        // finish. Held-down repeats and other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            EventBus.getDefault().postSticky(new BackPressEvent());
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadUserConfig();
        TreeMap<String, Object> textParams = new TreeMap<>();
        // Timestamp is in whole seconds. The sign is computed over the map before the sign key is
        // added, and TreeMap keeps keys sorted, so the signed order is stable.
        textParams.put("timestamp", System.currentTimeMillis() / 1000 + "");
        textParams.put("sign", AppUtils.signParams(textParams));
        presenter.loadTextList(textParams, response -> {
            if (response.isSuccess()) {
                List<String> titleList = response.getData();
                String titleJson = new Gson().toJson(titleList);
                // Saves when nothing is stored yet or when the JSON differs from the stored copy,
                // so an unchanged list is not rewritten.
                if (TextUtils.isEmpty(UserPrefs.getHomeTitles())) {
                    UserPrefs.saveHomeTitles(titleJson);
                } else {
                    if (!titleJson.equals(UserPrefs.getHomeTitles())) {
                        UserPrefs.saveHomeTitles(titleJson);
                    }
                }
            } else {
                ToastUtils.showShort(response.getMessage());
            }
        }, error -> {
        });
    }

    public void exitApp() {
        // Two presses within 2000 ms quit. A press at 10000 ms with lastBackPressTime 0 gives a
        // difference above 2000, so it shows the hint and records 10000; a press at 11500 gives
        // 1500, so the app exits.
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
            ToastUtils.showShort("再按一次退出程序");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
            // A sticky AgreeEvent is posted after finish and before the process is ended with
            // System.exit(0).
            EventBus.getDefault().postSticky(new AgreeEvent());
            System.exit(0);
        }
    }

    //初始化信息
    private void loadUserConfig() {
        TreeMap<String, Object> authParams = new TreeMap<>();
        authParams.put("appid", YunMagpieApp.channel);
        // The timestamp is held in a variable because it is passed as its own argument and must
        // equal the value signed here.
        String authTimestamp = System.currentTimeMillis() / 1000 + "";
        authParams.put("timestamp", authTimestamp);
        presenter.loadAuthState(YunMagpieApp.channel, authTimestamp, AppUtils.signParams(authParams), response -> {
            if (response.isSuccess()) {
                AuthStateEntity entity = response.getData();
                UserPrefs.saveAuth(entity.getGr_auth());
                UserPrefs.saveCompanyAuth(entity.getQy_auth());
            } else {
                ToastUtils.showShort(response.getMessage());
            }
        }, error -> {
        });
        // Each of the three requests builds its own params and sign, and none reads what another
        // stores.
        TreeMap<String, Object> suggestionsParams = new TreeMap<String, Object>();
        suggestionsParams.put("appid", YunMagpieApp.channel);
        suggestionsParams.put("timestamp", System.currentTimeMillis() / 1000 + "");
        suggestionsParams.put("sign", AppUtils.signParams(suggestionsParams));
        presenter.loadSuggestions(suggestionsParams, response -> {
            if (response.isSuccess()) {
                Object data = response.getData();
                UserPrefs.saveSuggestions(data.toString());
            } else {
                ToastUtils.showShort(response.getMessage());
            }
        }, error -> {
        });
        //自定义配置参数的查询
        TreeMap<String, Object> settingParams = new TreeMap<>();
        settingParams.put("appid", YunMagpieApp.channel);
        settingParams.put("timestamp", System.currentTimeMillis() / 1000 + "");
        settingParams.put("sign", AppUtils.signParams(settingParams));
        presenter.loadUserSettings(settingParams, response -> {
            if (response.isSuccess()) {
                List<UserSettingListEntity> list = response.getData();
                // Entries are applied in list order, so if two entries share a set type the later
                // one wins.
                for (int i = 0; i < list.size(); i++) {
                    applySetting(i, list);
                }
            } else {
                ToastUtils.showShort(response.getMessage());
            }
        }, error -> {
        });
    }

    //应用配置信息
    private void applySetting(int which, List<UserSettingListEntity> settingList) {
        // Only set types 1 and 2 are mapped; open_state 1 stores true, any other value false, and
        // other types are ignored.
        switch (settingList.get(which).getSet_type()) {
            case 1:
                if (settingList.get(which).getOpen_state() == 1) {
                    UserPrefs.saveTypeOneOpen(true);
                } else {
                    UserPrefs.saveTypeOneOpen(false);
                }
                break;
            case 2:
                if (settingList.get(which).getOpen_state() == 1) {
                    UserPrefs.saveTypeTwoOpen(true);
                } else {
                    UserPrefs.saveTypeTwoOpen(false);
                }
                break;
        }
    }

    /**
     * Disposables handed in are not kept, so this activity disposes no subscriptions.
     */
    @Override
    public void addDisposable(@NotNull Disposable disposable) {

    }

    @NotNull
    @Override
    public AppCompatActivity getActivity() {
        // Satisfies ActivityView by returning this activity itself.
        return this;
    }
}
