/*
 * Application that sets up libraries at process start and holds state shared across the app.
 * onCreate configures toasts, the iFlytek speech utility and Glide's tag id, and then stores
 * itself in instance. It then seeds phoneRules and scanConfig with defaults when they are empty.
 * Finally it initialises the database manager, multidex, user prefs, Umeng push, the X5 core
 * through BackgroundService and the XUpdate client, in that order. getInstance returns null until
 * onCreate reaches the assignment.
 */
package com.renrobex.yunmagpie;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.annotation.RequiresApi;
import androidx.multidex.MultiDex;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechUtility;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.renrobex.yunmagpie.entity.EditBean;

import app.common.InitStateListener;
import app.common.PushRegisterCallback;
import app.common.SpeechInitListener;
import app.common.UpdateFailureHandler;
import app.base.GreenDaoManager;
import app.scan.DeviceInfo;
import app.core.common.util.UpdateHttpService;
import app.util.UserPrefs;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.request.target.ViewTarget;
import com.tencent.smtt.sdk.QbSdk;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.utils.UpdateUtils;

import io.reactivex.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YunMagpieApp extends Application {

  public static final String wxAppId = "YOUR_WECHAT_APP_ID";
  public static final String secretKey = "YOUR_SECRET_KEY";
  public static String channel = "1";
  public static final int REQUEST_CODE = 100;
  public static boolean enableLog = true;
  public static boolean ready = false;

  /**
   * Scan settings keyed by name. getConfigOrDefault treats a missing key and an empty value the
   * same way.
   */
  public Map<String, String> scanConfig = new HashMap<>();
  public static PushAgent pushAgent;
  /**
   * Device entries checked by containsRule through List.contains, so a match depends on
   * DeviceInfo.equals.
   */
  public List<DeviceInfo> phoneRules = new ArrayList<>();
  /**
   * Built when the Application object is constructed, with the app passed in, before onCreate
   * runs.
   */
  public InitListener speechInitListener = new SpeechInitListener(this);

  public static YunMagpieApp instance;


  /**
   * 构造编辑实体
   */
  public static List<EditBean> buildEditBeans() {
    // Each call returns a new list of nine entries: "A", then "C" through "J" (there is no "B").
    // Each entry carries its letter in braces, the value 8 and false.
    List<EditBean> list = new ArrayList<>();
    EditBean e = null;
    e = new EditBean("A", "{A}", 8, false);
    list.add(e);
    e = new EditBean("C", "{C}", 8, false);
    list.add(e);
    e = new EditBean("D", "{D}", 8, false);
    list.add(e);
    e = new EditBean("E", "{E}", 8, false);
    list.add(e);
    e = new EditBean("F", "{F}", 8, false);
    list.add(e);
    e = new EditBean("G", "{G}", 8, false);
    list.add(e);
    e = new EditBean("H", "{H}", 8, false);
    list.add(e);
    e = new EditBean("I", "{I}", 8, false);
    list.add(e);
    e = new EditBean("J", "{J}", 8, false);
    list.add(e);
    return list;
  }


  private void startServices() {
    // initLibrary runs before the service starts, so its step comes before the service's onCreate
    // calls QbSdk.initX5Environment.
    initLibrary();
    Intent intent = new Intent(this, BackgroundService.class);
    startService(intent);
  }


  /**
   * Started, never bound: onBind returns null. Its onCreate starts the X5 environment init, and
   * the result is reported to InitStateListener.
   */
  public static class BackgroundService extends Service {
    /**
     * Created with the service itself as the argument when the service object is constructed.
     */
    public QbSdk.PreInitCallback callback = new InitStateListener(this);

    private void startWork() {
      QbSdk.initX5Environment(getApplicationContext(), callback);
    }

    @Override
    public void onCreate() {
      super.onCreate();
      startWork();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
      return null;
    }
  }


  /**
   * 初始化并注册友盟推送
   */

  private void initPush() {
    // The Umeng SDK is configured before the push agent is fetched and registered, and
    // registration results go to PushRegisterCallback.
    UMConfigure.init(this, "YOUR_UMENG_APP_KEY"
            , "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET");
    // Static, so the agent stays reachable through the class after initPush runs.
    pushAgent = PushAgent.getInstance(this);

    pushAgent.register(new PushRegisterCallback(this));
  }

  /**
   * Configures XUpdate rather than anything crash-related. Requests use GET and are not limited to
   * Wi-Fi, auto mode is off and silent install is allowed. The version code and the package name
   * (as appKey) are sent as parameters, and failures go to UpdateFailureHandler.
   */
  private void initCrashReporter() {
    XUpdate.get()
            .debug(false)
            .isWifiOnly(false)
            .isGet(true)
            .isAutoMode(false)
            .param("versionCode", UpdateUtils.getVersionCode(this))
            .param("appKey", getPackageName())
            .setOnUpdateFailureListener(new UpdateFailureHandler(this))
            .supportSilentInstall(true)
            .setIUpdateHttpService(new UpdateHttpService())
            .init(this);
  }

  private void initLibrary() {
    // Skipped when QbSdk.isTbsCoreInited() is already true, so repeated calls do not repeat QbSdk.preInit.
    if (!QbSdk.isTbsCoreInited()) {
      QbSdk.preInit(getApplicationContext(), (QbSdk.PreInitCallback) null);
    }

  }

  public String getConfigOrDefault(String key, String def) {
    // Example: an absent key or a value of "" returns def, while a stored "1" returns "1".
    if (TextUtils.isEmpty(scanConfig.get(key))) {
      return def;
    }
    return scanConfig.get(key);
  }

  @RequiresApi(api = Build.VERSION_CODES.M)
  @Override
  public void onCreate() {
    super.onCreate();
    ToastUtils.setGravity(Gravity.CENTER, 0, 0);
    ToastUtils.setMsgTextSize(12);
    // Uses the one-argument Resources.getColor, so colors are read without a theme.
    ToastUtils.setBgColor(getResources().getColor(R.color.white_color));
    ToastUtils.setMsgColor(getResources().getColor(R.color.black_corlor));
    SpeechUtility.createUtility(this, "appid=" + "YOUR_IFLYTEK_APP_ID");
    ViewTarget.setTagId(R.id.glide_tag);
    // Assigned after the ToastUtils and speech setup, so getInstance() is still null during those calls.
    instance = this;

    // Filled only when the list is empty, with six default DeviceInfo entries that containsRule
    // later checks against.
    if (phoneRules == null || phoneRules.size() == 0) {
      phoneRules.add(new DeviceInfo("6.0", "HUAWEI", "honor", "*", "*"));
      phoneRules.add(new DeviceInfo("6.0.1", "HUAWEI", "HUAWEI", "*", "*"));
      phoneRules.add(new DeviceInfo("6.0.1", "HUAWEI", "honor", "*", "*"));
      phoneRules.add(new DeviceInfo("6.0", "HUAWEI", "HUAWEI", "*", "*"));
      phoneRules.add(new DeviceInfo("6.0", "HUAWEI", "HONOR", "*", "*"));
      phoneRules.add(new DeviceInfo("7.0", "HUAWEI", "HUAWEI", "*", "*"));
    }

    // Three defaults are added only when no settings are present; callers read them through
    // getConfigOrDefault.
    if (scanConfig.size() == 0) {
      scanConfig.put("KDY_BARCODE_ENCODETYPELIST", "CODE_128,CODE_39");
      scanConfig.put("KDY_SCAN_FOCUS_MODE_SWITCH", "1");
      scanConfig.put("SCAN_SETBEST_PREVIEW", "1");
    }
    GreenDaoManager.init(this);
    MultiDex.install(this);
    UserPrefs.init();
    initPush();
    startServices();
    initCrashReporter();
  }


  public static YunMagpieApp getInstance() {
    return instance;
  }

  public boolean containsRule(DeviceInfo deviceInfo) {
    // True when any stored rule equals deviceInfo under DeviceInfo.equals; the list is only read
    // here.
    return phoneRules.contains(deviceInfo);
  }
}
