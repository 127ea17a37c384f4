package lib.app.main.web;

import com.renrobex.yunmagpie.http.X5WebView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Page client of X5WebView: every link is opened in the same view.
 */
public class X5PageClient extends WebViewClient {
    public final X5WebView webView;

    public X5PageClient(X5WebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
