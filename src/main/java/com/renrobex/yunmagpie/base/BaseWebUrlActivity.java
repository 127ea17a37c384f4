/*
 * Shows a web page in an X5WebView inside the BaseActivity flow. initData reads the url and
 * InitShare intent extras, loads the page, attaches the chrome and page clients built with this
 * activity, and sets up the share views when asked. Back navigation, from the title bar icon or
 * the back key, steps through web history before closing the screen. Static helpers expose the
 * private full-screen toggles and the permission helper to code outside the class. onDestroy
 * destroys the web view before the base teardown.
 */
package com.renrobex.yunmagpie.base;

import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.http.X5WebView;
import com.renrobex.yunmagpie.utils.dialog.ShareDialogFragment;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebViewClient;
import app.base.FullscreenChromeClient;
import app.base.UrlWebViewClient;
import app.util.DensityUtil;

/**
 * 所有Url加载Web的父类，包含X5WebView
 */

public class BaseWebUrlActivity extends BaseActivity {
    /**
     * Created in initData, so getWebHelper returns null before that.
     */
    public RxPermissions        webHelper;
    @BindView(R.id.base_title_layout)
    public CrosheTabBarLayout           baseTitleLayout;
    @BindView(R.id.x5_webview)
    public X5WebView                    x5Webview;
    @BindView(R.id.iv_share)
    public ImageView                    ivShare;
    @BindView(R.id.tv_share)
    public TextView                     tvShare;
    @BindView(R.id.rel_notwork)
    public RelativeLayout               relNotwork;
    @BindView(R.id.logo)
    public AppCompatImageView           logo;
    @BindView(R.id.tv_reset)
    public AppCompatTextView            tvReset;
    /**
     * Both clients are created with this activity at construction, before onCreate runs.
     */
    public   WebChromeClient        chromeClient = new FullscreenChromeClient(this);
    public   WebViewClient          webViewClient = new UrlWebViewClient(this);
    /**
     * Created at most once, and only when the InitShare extra is true. It stays null otherwise,
     * which makes the share tap do nothing.
     */
    public   ShareDialogFragment shareDialog;

    // 开启硬件加速
    private void enableHardwareAccelerated() {
        try {
            // Build.VERSION.SDK is a string; a parse failure is caught and ignored, so page
            // loading goes on.
            if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
                getWindow().setFlags(0x1 << 24, 0x1 << 24);
            }
        } catch (Exception e) {
        }
    }



    @SuppressWarnings("deprecation")
    private void exitFullScreen2() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);

        // This also clears layout-no-limits, which enterFullScreen never sets, because its
        // setFlags mask touches only FLAG_FULLSCREEN.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    // 进入全屏模式
    private void enterFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_web_url;
    }

    @Override
    public void initExtra() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        baseTitleLayout.getNavigationImageView().setOnClickListener(view -> {
            // The icon steps back through web history and closes the screen only when no history
            // is left.
            if (x5Webview.canGoBack()) {
                x5Webview.goBack();
            } else {
                finish();
            }
        });
        tvReset.setOnClickListener(view -> {
            // Reloads the current page in place.
            x5Webview.reload();
        });
    }

    /**
     * Static wrappers give code outside the class access to the private full-screen methods.
     */
    public static void callEnterFullScreen(BaseWebUrlActivity activity) {
        activity.enterFullScreen();
    }

    public static void callExitFullScreen(BaseWebUrlActivity activity) {
        activity.exitFullScreen2();
    }

    public static RxPermissions getWebHelper(BaseWebUrlActivity activity) {
        return activity.webHelper;
    }

    @Override
    public void initData() {
        webHelper = new RxPermissions(this);
        enableHardwareAccelerated();
        // The url extra is passed as is; a missing extra gives null.
        x5Webview.loadUrl(getIntent().getStringExtra("url"));
        x5Webview.setWebViewClient(webViewClient);
        x5Webview.setWebChromeClient(chromeClient);
        //是否显示分享
        if (getIntent().getBooleanExtra("InitShare", false) && shareDialog == null) {
            shareDialog = ShareDialogFragment.newInstance();
            ivShare.setVisibility(View.VISIBLE);
            tvShare.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) x5Webview.getLayoutParams();
            layoutParams.bottomMargin = DensityUtil.dp2px(this, 50.0F);
            x5Webview.setLayoutParams(layoutParams);
        } else {
            ivShare.setVisibility(View.GONE);
            tvShare.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Destroyed before super.onDestroy, which then dismisses the loading dialog and
        // unregisters from EventBus.
        if (x5Webview != null) {
            x5Webview.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows web history first. Returning true consumes the event so the
        // activity stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (x5Webview != null && x5Webview.canGoBack()) {
                x5Webview.goBack();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @OnClick({R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                // Skipped when the dialog was never created and when it is already added, since
                // showing an added DialogFragment again throws.
                if (shareDialog != null) {
                    if (!shareDialog.isAdded()) {
                        shareDialog.show(getSupportFragmentManager(), "share");
                    }
                }
                break;
        }
    }


}
