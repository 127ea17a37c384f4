/*
 * Base for the app's activities. onCreate inflates getLayoutId, binds ButterKnife views and calls
 * initView, then registers with EventBus, tints the status bar and sets context before initData
 * and initListener. Subclasses may therefore use bound views in all three hooks, but context only
 * from initData on. Each live instance subscribes to three session events that finish it, two of
 * them after clearing stored credentials. It also holds one lazily built loading dialog shared by
 * its show, hide and dismiss helpers, hides the keyboard on taps outside a focused EditText, and
 * toggles full screen.
 */
package com.renrobex.yunmagpie.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.ui.activity.PhoneLoginActivity;
import com.renrobex.yunmagpie.ui.activity.RegisterActivity;

import com.android.tu.loadingdialog.LoadingDailog;
import app.event.UnauthorizedEvent;
import app.event.AgreeEvent;
import app.event.ForbiddenEvent;

import app.util.ActivityNavigator;
import app.util.UserPrefs;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;

/**
 * BaseActivity基类
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate after initView, so it is still null inside initView.
     */
    public Context                     context;
    public Toolbar toolbar;
    /**
     * Restored by exitFullScreen. 0 as a colour int is fully transparent.
     */
    public int                         defaultBackgroundColor = 0;
    public LoadingDailog.Builder dialogBuilder;
    /**
     * A single shared dialog. getLoadingDialog and createLoadingDialog build it only when it is
     * null, and dismissLoading resets it to null so the next call builds a fresh one.
     */
    public LoadingDailog         loadingDialog;
    public View                        backgroundView         = null;

    /**
     * Every registered activity receives this event, so each open BaseActivity clears account and
     * password, starts RegisterActivity and finishes.
     */
    @Subscribe
    public void BindPhone(UnauthorizedEvent eventBusWebEvent) {
        UserPrefs.setAccount("");
        UserPrefs.setPassword("");
        ActivityNavigator.startActivity((Context) this, RegisterActivity.class);
        finish();
    }

    /**
     * Finishes each registered activity without touching stored credentials.
     */
    @Subscribe
    public void ExitApp(AgreeEvent eventBusWebEvent) {
        Log.i("TAG", "退出登录");
        finish();
    }

    /**
     * Like BindPhone, but it also clears the token and opens PhoneLoginActivity instead.
     */
    @Subscribe
    public void Unlogin(ForbiddenEvent eventBusWebEvent) {
        UserPrefs.setToken("");
        UserPrefs.setAccount("");
        UserPrefs.setPassword("");
        ActivityNavigator.startActivity((Context) this, PhoneLoginActivity.class);
        finish();
    }

    //控件显示
    public void showViews(@Nullable View... view) {
        // Null arrays and null entries are skipped, so callers can pass views that may be absent.
        if (view != null && view.length > 0) {
            for (View v : view) {
                if (v != null) {
                    v.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * App加载弹窗
     *
     * @param msg 窗口文字
     */
    public void showLoadingMessage(String msg) {
        // If a dialog already exists it is reused and msg is ignored.
        LoadingDailog dialog = createLoadingDialog(msg);
        dialog.show();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on ACTION_UP. The event is always passed on to super afterwards, so the tap
        // still reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            View     v     = getCurrentFocus();
            if (shouldHideInput(v, ev)) {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 关闭加载状态窗口
     */
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }




    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initExtra();

    public LoadingDailog getLoadingDialog() {
        if (loadingDialog == null) {
            // The message is fixed at creation, and neither back nor an outside touch can cancel
            // this dialog.
            dialogBuilder = new LoadingDailog.Builder(this).setMessage("加载中...").setCancelable(false).setCancelOutside(false);
            loadingDialog = dialogBuilder.create();
        }
        return loadingDialog;
    }

    public abstract void initData();

    public abstract void initListener();

    public void hideLoading() {
        if (loadingDialog != null) {
            // hide keeps the instance, so a later showLoading reuses it rather than building a new
            // one.
            loadingDialog.hide();
        }
    }

    //加载状态
    public void showLoading() {
        getLoadingDialog().show();
    }


    public void setFullScreen() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // Bitwise OR sets only the full-screen flag and leaves the other window flags intact;
        // exitFullScreen clears the same bit with AND-NOT.
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        // backgroundView starts null, so the colour change happens only once something assigns it.
        if (backgroundView != null) backgroundView.setBackgroundColor(0x00000000);
    }

    public void exitFullScreen() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        if (backgroundView != null) backgroundView.setBackgroundColor(defaultBackgroundColor);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind needs the inflated layout to find the bound views, so setContentView
        // must come first.
        setContentView(getLayoutId());
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ButterKnife.bind(this);
        initView();
        // Paired with EventBus.getDefault().unregister(this) in onDestroy.
        EventBus.getDefault().register(this);

        // colorPrimary is applied first. On API 19 and 20, setTranslucentStatusBar then adds the
        // translucent flag and light mode on top.
        int color = getResources().getColor(R.color.colorPrimary);
        com.leaf.library.StatusBarUtil.setColor(BaseActivity.this, color);
        //状态栏透明
        setTranslucentStatusBar();
        context = this;
        initData();
        initListener();
    }

    /**
     * 状态栏透明（仅 4.4 至 5.0 之间）
     */
    public void setTranslucentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&
                Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            setStatusBarLightMode(this, true);
        }
    }


    /**
     * Either branch replaces the whole system UI visibility mask rather than adding to it, so
     * flags set earlier are cleared.
     */
    public void setStatusBarLightMode(Activity activity, boolean lightMode) {
        View decorView = activity.getWindow().getDecorView();
        if (lightMode) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        }
    }


    @TargetApi(21)
    private void setToolbarElevation(float elevation) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setElevation(elevation);
        }
    }

    @CallSuper
    @Override
    public void onDestroy() {
        // The dialog is dismissed before super so it does not outlive the window it was shown in.
        dismissLoading();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public LoadingDailog createLoadingDialog(String msg) {
        if (loadingDialog==null) {
            // Builds with the given message only when no dialog exists. Otherwise the stored one,
            // possibly carrying the default text, is returned.
            dialogBuilder = new LoadingDailog.Builder(this).setMessage(msg).setCancelable(false).setCancelOutside(false);
            loadingDialog = dialogBuilder.create();
            return loadingDialog;
        }else {
            return loadingDialog;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow closes the screen; other items fall through to the default
            // handling.
            case android.R.id.home: {
                finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * 是否需要收起键盘
     *
     * @param v 视图
     * @param event 事件
     * @return 触点落在输入框之外时为 true
     */
    private boolean shouldHideInput(View v, MotionEvent event){
        boolean hideInput = false;
        // Only EditText focus counts; a null or other focused view never hides the keyboard.
        if (v != null && (v instanceof EditText)){
            int[]      leftTop = {0, 0 };
            v.getLocationInWindow(leftTop);
            // Bounds are in window coordinates, matching the event's x and y. For example, an
            // EditText at (100, 200) sized 300×80 gives right 400 and bottom 280, so a tap at (50,
            // 250) hides the keyboard.
            int         left = leftTop[0], top = leftTop[1], bottom = top + v.getHeight(), right = left + v.getWidth();

            // The comparisons are strict, so a tap exactly on an edge counts as outside.
            hideInput = !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return hideInput;
    }

    //隐藏控件
    public void hideViews(@Nullable View... view) {
        if (view != null && view.length > 0) {
            for (View v : view) {
                if (v != null) {
                    v.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Only VISIBLE counts; INVISIBLE and GONE both return false.
     */
    public boolean isVisible(View v) {
        return v.getVisibility() == View.VISIBLE;
    }

}
