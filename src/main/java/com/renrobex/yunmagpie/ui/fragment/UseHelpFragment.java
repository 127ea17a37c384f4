/*
 * Shows the usage tutorial at AppConstants.useTutorialUrl in an X5WebView that initListener builds
 * in code and places inside the bound FrameLayout, after setting up the title bar, the segment
 * listener and an EventBus registration. Back presses arrive as BackPressEvent posts: the handler
 * steps back through web history while it can, and otherwise applies a two-press rule that posts
 * AgreeEvent. Static helpers expose the web view and fullscreen toggles to other code, such as the
 * callback objects given this fragment. webView stays null until initListener runs; onDestroy
 * tears the view down.
 */
package com.renrobex.yunmagpie.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.biandanquan.segmentview.SegmentedControlView;
import com.tencent.smtt.sdk.WebSettings;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.YunMagpieApp;
import com.renrobex.yunmagpie.base.BaseFragment;
import com.renrobex.yunmagpie.http.X5WebView;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

import app.base.AppConstants;
import app.event.AgreeEvent;
import app.event.BackPressEvent;
import app.ui.filter.callback.UseHelpSegmentListener;
import app.ui.filter.callback.UseHelpWebChromeClient;
import app.ui.filter.callback.UseHelpWebViewClient;
import app.util.ToastUtils;
import com.tencent.smtt.sdk.TbsVideo;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;

/**
 * 操作说明页面，内嵌 X5 WebView 显示使用教程
 */
public class UseHelpFragment extends BaseFragment {

    @BindView(R.id.webView)
    public FrameLayout layout;
    @BindView(R.id.base_title_layout)
    public CrosheTabBarLayout baseTitleLayout;
    @BindView(R.id.segment_usehelp)
    public SegmentedControlView segmentUsehelp;
    public X5WebView webView;
    public String url;
    /**
     * Time in milliseconds of the last press that showed the exit hint; starting at 0 makes the
     * first press always show it, since the current time is far above 2000.
     */
    public long lastBackPressTime = 0;

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_use_help;
    }

    @Override
    public void initListener() {
        baseTitleLayout.setTitle("操作说明");
        baseTitleLayout.getNavigationView().setVisibility(View.INVISIBLE);
        baseTitleLayout.getTitleView().setVisibility(View.INVISIBLE);
        segmentUsehelp.setOnSelectionChangedListener(new UseHelpSegmentListener(UseHelpFragment.this));
        // Registration lets BackWebViewLastPageEnvent receive BackPressEvent posts from then on.
        EventBus.getDefault().register(this);
        url = AppConstants.useTutorialUrl;

        // Built with the application context and no attribute set, then sized to fill the
        // FrameLayout bound as layout.
        webView = new X5WebView(YunMagpieApp.getInstance(), null);
        layout.addView(webView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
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
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setGeolocationEnabled(true);
        webView.loadUrl(url);
        webView.setWebViewClient(new UseHelpWebViewClient(this));

        webView.setWebChromeClient(new UseHelpWebChromeClient(this));

    }

    /**
     * Static accessor returning the field as is, so it is null before initListener and still
     * refers to the destroyed view after onDestroy.
     */
    public static X5WebView getWebView(UseHelpFragment useHelpFragment) {
        return useHelpFragment.webView;
    }

    public static void enterFullScreen(UseHelpFragment useHelpFragment) {
        useHelpFragment.setFullScreenFlag();
    }

    public static void exitFullScreen(UseHelpFragment useHelpFragment) {
        useHelpFragment.clearFullScreenFlag();
    }

    private void clearFullScreenFlag() {
        // 取消全屏
        WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
        // AND with the complement clears only the fullscreen bit and keeps every other window
        // flag; the attributes must be written back with setAttributes for the change to apply.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().setAttributes(attrs);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    private void setFullScreenFlag() {
        getActivity().getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Subscribe
    public void BackWebViewLastPageEnvent(BackPressEvent backPressEvent) {
        // When webView.canGoBack() is true, webView.goBack() consumes the press. Otherwise the double-press
        // rule applies.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            //双击退出
            handleBackPress();
        }
    }

    public void handleBackPress() {
        // Worked example: with lastBackPressTime at 10000, a press at 11500 gives 1500, not above
        // 2000, so AgreeEvent is posted; a press at 12500 gives 2500, so the hint shows again and
        // the time moves to 12500. A gap of exactly 2000 counts as the second press.
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
            ToastUtils.show("再按一次退出程序");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            // lastBackPressTime is not reset here, so another press within the same window posts
            // AgreeEvent again.
            EventBus.getDefault().post(new AgreeEvent());
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // Clients are detached first so that no callbacks reach this fragment while the view
            // is cleared and destroyed.
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.clearCache(true);
            webView.clearHistory();
            webView.clearFormData();
            ViewParent parent = webView.getParent();
            // The view is removed from its parent before destroy(); the cast assumes the parent is
            // a ViewGroup, as the FrameLayout it was added to is.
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
         * Returns false without opening anything when TbsVideo.canUseTbsPlayer rejects the activity.
         */
        public boolean openInNewScreen(String url) {
        // On success the URL goes to TbsVideo with the screenMode key set to its fixed value in
        // the bundle, and the method reports true.
        if (TbsVideo.canUseTbsPlayer(getActivity())) {
            Bundle bundle = new Bundle();
            bundle.putInt("screenMode", 102);
            TbsVideo.openVideo(getActivity(), url, bundle);
            return true;
        }
        return false;
    }

    @Override
    public void initData() {
        // The navigation view was made invisible in initListener. This handler acts only when
        // webView.canGoBack() is true.
        baseTitleLayout.getNavigationView().setOnClickListener(v -> {
            if (webView.canGoBack()) {
                webView.goBack();
            }
        });
    }

    @Override
    public void loadVisibleData() {
    }
}
