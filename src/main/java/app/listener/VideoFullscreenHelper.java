package app.listener;

import android.view.View;
import android.view.ViewGroup;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.ui.activity.VideoUrlActivity;

import e.s.a.a.a.b.j_2;
import video.player.F;

/**
 * Swaps the activity's web view for the custom view in a(), using the same parent, and swaps it
 * back in d().
 */
public class VideoFullscreenHelper extends F {
    public View customView;
    public final VideoUrlActivity activity;

    public VideoFullscreenHelper(VideoUrlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(View view, j_2.a_2 callback) {
        super.a(view, callback);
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
    public void d() {
        super.d();
        // customView is set only by a(), so calling d() without an earlier a() does nothing beyond
        // super.d().
        if (customView != null) {
            ViewGroup parent = (ViewGroup) customView.getParent();
            parent.removeView(customView);
            parent.addView(VideoUrlActivity.getWebView(activity));
            customView = null;
            VideoUrlActivity.exitFullScreen(activity);
        }
    }
}
