/*
 * Plays web video full screen by swapping the WebView in its parent for the view the page
 * supplies, and swaps it back on hide. overlayView carries the swapped-in view from
 * onShowCustomView to onHideCustomView and marks that full screen is active. Each page title is
 * also copied to the fragment's title bar, which controls whether its navigation view shows.
 */
package app.ui.filter.callback;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.ui.fragment.UseHelpFragment;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * 视频播放
 */
public class UseHelpWebChromeClient extends WebChromeClient {

    public final UseHelpFragment fragment;

    /**
     * Non-null only between a show and the matching hide; onHideCustomView uses it to find the
     * parent and to decide whether there is anything to undo.
     */
    public View overlayView;

    public UseHelpWebChromeClient(UseHelpFragment fragment) {
        this.fragment = fragment;
    }

    //全屏播放视频
    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        super.onShowCustomView(view, callback);

        //以下代码为放在WebView父布局播放视频
        ViewGroup parent = (ViewGroup) UseHelpFragment.getWebView(fragment).getParent();
        parent.removeView(UseHelpFragment.getWebView(fragment));
        view.setBackgroundColor(fragment.getActivity().getResources().getColor(R.color.black_corlor));//设置背景色
        // addView appends the video view at the end of the parent, not at the WebView's former
        // index.
        parent.addView(view);//设置全屏播放视频
        overlayView = view;

        UseHelpFragment.enterFullScreen(fragment);
    }

    //退出全屏，恢复WebView
    @Override
    public void onHideCustomView() {
        super.onHideCustomView();

        // A hide without an earlier show finds overlayView null and does nothing, not even
        // exitFullScreen.
        if (null != overlayView) {
            ViewGroup parent = (ViewGroup) overlayView.getParent();
            parent.removeView(overlayView);
            // The WebView returns to the parent the overlay sat in, which is the parent it left in
            // onShowCustomView.
            parent.addView(UseHelpFragment.getWebView(fragment));

            // Cleared so that a second hide call is a no-op.
            overlayView = null;
            UseHelpFragment.exitFullScreen(fragment);
        }
    }

    /**
     * 获取加载网页的标题
     *
     * @param webView
     * @param s
     */
    @Override
    public void onReceivedTitle(WebView webView, String s) {
        super.onReceivedTitle(webView, s);
        Log.i("TAG", "----" + s);

        fragment.baseTitleLayout.setTitle(s);

        // The navigation view is shown only when canGoBack() is true and the title is neither 使用教程 nor
        // 行业介绍. Otherwise it is hidden.
        if (webView.canGoBack()) {
            if ("使用教程".equals(s) || "行业介绍".equals(s)) {
                fragment.baseTitleLayout.getNavigationView().setVisibility(View.INVISIBLE);
            } else {
                fragment.baseTitleLayout.getNavigationView().setVisibility(View.VISIBLE);
            }
        } else {
            fragment.baseTitleLayout.getNavigationView().setVisibility(View.INVISIBLE);
        }
    }
}
