/*
 * Routes page links and reports load state for the in-app web page activity. Link clicks are
 * intercepted and dispatched by address: phone links go through a runtime permission request, two
 * app-specific addresses open native screens, and web addresses are loaded in place. Page start
 * hides the activity's network-error view and shows the webview; main-frame load errors do the
 * reverse.
 */
package app.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.renrobex.yunmagpie.base.BaseWebUrlActivity;
import com.renrobex.yunmagpie.mine.activity.MineTeamActivity;
import com.renrobex.yunmagpie.mine.activity.WithdrawActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import app.util.ActivityNavigator;

/**
 * Description: 内容加载客户端
 */
public class UrlWebViewClient extends WebViewClient {

    public final BaseWebUrlActivity activity;

    public UrlWebViewClient(BaseWebUrlActivity activity) {
        this.activity = activity;
    }

    /**
     * Always returns true, so the webview never navigates on its own: unmatched schemes are
     * dropped and http links are passed to webView.loadUrl explicitly.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (url.startsWith("tel:")){//            调起系统拨打电话

            // The permission result arrives asynchronously, after this method has already
            // returned; the dial view opens only on a true result.
            BaseWebUrlActivity.getWebHelper(this.activity).request(AppConstants.callPhonePermissions)
                    .subscribe(aBoolean -> {
                        if (aBoolean) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            activity.startActivity(intent);
                        } else {
                            ToastUtils.showShort("拨打电话权限被拒绝！");
                        }
                    });
        }else if (url.equals("yxq://goyq")) {//        打开团队页面
            ActivityNavigator.start(webView.getContext(), MineTeamActivity.class);
        } else if (url.equals("yxq://gotixian")) {//         调起提现
            ActivityNavigator.start(webView.getContext(), WithdrawActivity.class);
        } else if (url.startsWith("http") || url.startsWith("https")) {//        加载http https链接
            webView.loadUrl(url);
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {

    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        // Resetting here means a retry or a new link clears the error view left by an earlier
        // failed load.
        activity.relNotwork.setVisibility(View.INVISIBLE);
        webView.setVisibility(View.VISIBLE);
    }


    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        // On API 23 and up this older callback leaves the views unchanged, so error display there
        // depends on the request-based overload below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

        } else {
            activity.relNotwork.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(webView, request, error);
        // Only main-frame failures swap in the error view, so a failed image or script does not
        // hide an otherwise loaded page.
        if (request.isForMainFrame()) {
            activity.relNotwork.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }
    }



}
