package app.listener;

import android.view.View;
import android.view.ViewGroup;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.ui.activity.VideoUrlActivity;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;

/**
 * Swaps the activity's web view for the custom view in onShowCustomView(), using the same parent, and swaps it
 * back in onHideCustomView().
 */
public class VideoFullscreenHelper extends WebChromeClient {
    public View customView;
    public final VideoUrlActivity activity;

    public VideoFullscreenHelper(VideoUrlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
        ViewGroup parent = (ViewGroup) VideoUrlActivity.getWebView(activity).getParent();
        // The web view is removed before the custom view is added, so the parent holds only one of
        // the two at a time.
        parent.removeView(VideoUrlActivity.getWebView(activity));
        view.setBackgroundColor(activity.getResources().getColor(R.color.black_corlor));
        parent.addView(view);
        this.customView = view;
        VideoUrlActivity.enterFullScreen(activity);
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
        // customView is set only by onShowCustomView(), so calling onHideCustomView() without an earlier show does nothing beyond
        // super.onHideCustomView().
        if (customView != null) {
            ViewGroup parent = (ViewGroup) customView.getParent();
            parent.removeView(customView);
            parent.addView(VideoUrlActivity.getWebView(activity));
            customView = null;
            VideoUrlActivity.exitFullScreen(activity);
        }
    }
}
