package app.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.renrobex.yunmagpie.base.BaseWebUrlActivity;
import com.renrobex.yunmagpie.mine.activity.MineTeamActivity;
import com.renrobex.yunmagpie.mine.activity.WithdrawActivity;

import e.f.a.b.cb;
import e.s.a.a.a.b.u;
import e.s.a.a.a.b.v;
import video.player.J;
import video.player.L;
import app.util.ActivityNavigator;

/**
 * Description: 内容加载客户端
 */
public class UrlWebViewClient extends L {

    public final BaseWebUrlActivity activity;

    public UrlWebViewClient(BaseWebUrlActivity activity) {
        this.activity = activity;
    }

    /**
     * Always returns true, so the webview never navigates on its own: unmatched schemes are
     * dropped and http links are passed to webView.e explicitly.
     */
    @Override
    public boolean d(J webView, String url) {
        if (url.startsWith("tel:")){//            调起系统拨打电话

            // The dial intent starts only after the permission request grants; a refusal shows a
            // message and nothing is dialled.
            BaseWebUrlActivity.getWebHelper(this.activity).c(AppConstants.callPhonePermissions)
                    .subscribe(aBoolean -> {
                        if (aBoolean) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            activity.startActivity(intent);
                        } else {
                            cb.b("拨打电话权限被拒绝！");
                        }
                    });
        }else if (url.equals("yxq://goyq")) {//        打开团队页面
            ActivityNavigator.start(webView.getContext(), MineTeamActivity.class);
        } else if (url.equals("yxq://gotixian")) {//         调起提现
            ActivityNavigator.start(webView.getContext(), WithdrawActivity.class);
        } else if (url.startsWith("http") || url.startsWith("https")) {//        加载http https链接
            webView.e(url);
        }
        return true;
    }

    @Override
    public void b(J webView, String url) {

    }

    @Override
    public void a(J webView, String url, Bitmap favicon) {
        // A new page load hides the no-network layout, undoing the state left by an earlier error.
        super.a(webView, url, favicon);
        activity.relNotwork.setVisibility(View.INVISIBLE);
        webView.setVisibility(View.VISIBLE);
    }


    @Override
    public void a(J webView, int errorCode, String description, String failingUrl) {
        super.a(webView, errorCode, description, failingUrl);
        // On M and later this overload changes nothing; the request-based overload below decides
        // whether to show the error layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

        } else {
            activity.relNotwork.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }

    }

    @Override
    public void a(J webView, v request, u error) {
        super.a(webView, request, error);
        // Only main-frame failures swap in the no-network layout, so a failed image or script
        // leaves the page visible.
        if (request.isForMainFrame()) {
            activity.relNotwork.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }
    }



}
