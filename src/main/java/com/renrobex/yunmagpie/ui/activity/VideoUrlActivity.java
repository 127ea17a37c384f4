/*
 * Hosts a web page, taken from the "url" intent extra, in an X5WebView that initData creates in
 * code and adds to the bound FrameLayout. Back navigation, from the toolbar icon or the system
 * key, first steps back through the web history and finishes the activity only when none is left.
 * The page's client and chrome client both receive this activity, and the static wrappers let
 * outside code reach the web view and the private full-screen methods. onDestroy detaches and
 * tears down the web view before the base class runs.
 */
package com.renrobex.yunmagpie.ui.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.tencent.smtt.sdk.WebSettings;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.YunMagpieApp;
import com.renrobex.yunmagpie.base.BaseActivity;
import com.renrobex.yunmagpie.http.X5WebView;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

import com.tencent.smtt.sdk.TbsVideo;
import app.listener.VideoUrlWebViewClient;
import app.listener.VideoFullscreenHelper;

/**
 * 使用教程网页界面
 */
public class VideoUrlActivity extends BaseActivity {
    @BindView(R.id.webView)
    public FrameLayout layout;
    @BindView(R.id.base_title_layout)
    public CrosheTabBarLayout baseTitleLayout;

    /**
     * Null until initData runs, which is why both back handlers check it.
     */
    public X5WebView webView;

    public String url;

    /**
     * Static wrappers over private state, for callers that hold only an activity reference.
     */
    public static X5WebView getWebView(VideoUrlActivity activity) {
        return activity.webView;
    }

    public static void enterFullScreen(VideoUrlActivity activity) {
        activity.enterFullScreen();
    }

    public static void exitFullScreen(VideoUrlActivity activity) {
        activity.exitFullScreen3();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_url;
    }

    @Override
    public void initView() {


    }

    @Override
    public void initExtra() {

    }

    @Override
    public void initListener() {
        baseTitleLayout.getNavigationImageView().setOnClickListener(v -> {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        baseTitleLayout.setTitle("使用教程");
        url = getIntent().getStringExtra("url");
        // Built with the application instance as its context rather than this activity; the -1, -1
        // layout params make it fill the frame.
        webView = new X5WebView(YunMagpieApp.getInstance(), null);
        layout.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Wide viewport together with overview mode scales the page to the screen width; zoom
        // gestures work while the on-screen zoom buttons stay hidden.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setCacheMode(-1);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadsImagesAutomatically(true);
        //设置编码
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setGeolocationEnabled(true);

        webView.loadUrl(url);
        webView.setWebViewClient(new VideoUrlWebViewClient(this));
        webView.setWebChromeClient(new VideoFullscreenHelper(this));
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // The clients are removed first so no further callback reaches this activity, and the view
        // is taken out of its parent before destroy.
        if (webView != null) {
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.clearCache(true);
            webView.clearHistory();
            webView.clearFormData();
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * 打开视频地址，无法打开时返回false
     */
    public boolean openVideoUrl(String url) {
        // Returns false without doing anything when the TBS player is unavailable, leaving the
        // caller to handle the URL another way.
        if (TbsVideo.canUseTbsPlayer(this)) {
            Bundle extra = new Bundle();
            extra.putInt("screenMode", 102);
            TbsVideo.openVideo(this, url, extra);
            return true;
        }
        return false;
    }

    /**
     * 退出全屏
     */
    private void exitFullScreen3() {
        WindowManager.LayoutParams attrs = this.getWindow().getAttributes();
        // Masks the full-screen bit out of the current window attributes, then also clears
        // FLAG_LAYOUT_NO_LIMITS.
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        //取消全屏
        this.getWindow().setAttributes(attrs);
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * 进入全屏
     */
    private void enterFullScreen() {
        // The mask equals the flag, so only the full-screen bit is changed.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
