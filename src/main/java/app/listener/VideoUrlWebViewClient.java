/*
 * Routes links that the video page's WebView offers for overriding. Links with the yzxbd scheme
 * close the activity when they contain goback. Links containing both download and bdq are handed
 * to another app through ACTION_VIEW. Everything else is loaded back into the activity's WebView.
 */
package app.listener;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.renrobex.yunmagpie.ui.activity.VideoUrlActivity;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 网页链接加载拦截
 */
public class VideoUrlWebViewClient extends WebViewClient {

    public final VideoUrlActivity activity;

    public VideoUrlWebViewClient(VideoUrlActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.d("TAG", url);
        // Custom-scheme links without goback are dropped, since the method still returns true.
        if (url.startsWith("yzxbd://")) {
            if (url.contains("goback")) {
                activity.finish();
            }
        } else if (url.contains("download") && url.contains("bdq")) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            activity.startActivity(intent);
        } else {
            VideoUrlActivity.getWebView(activity).loadUrl(url);
        }
        // Returning true cancels the WebView's own loading of the link, so the last branch loads
        // it explicitly.
        return true;
    }
}
