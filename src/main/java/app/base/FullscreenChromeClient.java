package app.base;

import android.view.View;
import android.view.ViewGroup;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.base.BaseWebUrlActivity;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * Description: 内容webview 客户端
 */
public class FullscreenChromeClient extends WebChromeClient {
    /**
     * Holds the fullscreen view only while fullscreen is active; onHideCustomView() uses null here to tell that
     * there is nothing to restore.
     */
    public View customView;
    public final BaseWebUrlActivity activity;

    public FullscreenChromeClient(BaseWebUrlActivity activity) {
        this.activity = activity;
    }

    // 收到网页标题时更新标题栏
    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        activity.baseTitleLayout.setTitle(title);
    }

    // 退出全屏时回调：移除全屏视图，放回 webview
    @Override
    public void onHideCustomView()
    {
        super.onHideCustomView();
        if (customView != null)
        {
            ViewGroup parent = (ViewGroup) customView.getParent();
            parent.removeView(customView);
            parent.addView(activity.x5Webview);
            // Cleared so a repeated exit callback does nothing instead of adding the webview to
            // its parent a second time.
            customView = null;
            BaseWebUrlActivity.callExitFullScreen(activity);
        }
    }

    // 进入全屏时回调：用全屏视图替换 webview
    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback)
    {
        super.onShowCustomView(view, callback);
        // The fullscreen view takes the webview's place in the same parent, which onHideCustomView() later
        // reverses.
        ViewGroup parentParent = (ViewGroup) activity.x5Webview.getParent();
        parentParent.removeView(activity.x5Webview);
        view.setBackgroundColor(activity.getResources().getColor(R.color.black_corlor));
        parentParent.addView(view);
        customView = view;
        BaseWebUrlActivity.callEnterFullScreen(activity);
    }


}
