package app.ui.filter.callback;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.renrobex.yunmagpie.ui.fragment.UseHelpFragment;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 下载文件
 */

public class UseHelpWebViewClient extends WebViewClient {

    public final UseHelpFragment fragment;

    public UseHelpWebViewClient(UseHelpFragment fragment) {
        this.fragment = fragment;
    }

    //拦截链接，这里单独判断处理一些链接
    @Override
    public boolean shouldOverrideUrlLoading(WebView webViewApi, String s) {
        Log.d("TAG", s);
        if (s.startsWith("yzxbd://")) {
            if (s.contains("goback")) {
            }
            //不想要访问这个链接，就返回true
        } else if (s.contains("download") && s.contains("bdq")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(s);
            intent.setData(content_url);
            //交给外部应用打开下载链接
            fragment.startActivity(intent);
        } else {
            // Because true is returned, this loadUrl call is what makes ordinary links open.
            UseHelpFragment.getWebView(fragment).loadUrl(s);
        }
        //其它情况就是正常加载
        return true;
    }

}
