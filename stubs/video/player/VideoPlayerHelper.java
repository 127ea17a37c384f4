// Stand-in for the TBS SDK's internal video backend behind TbsVideo (not public in tbssdk): loadEngine()
// asks TbsVideo whether its player can be used, play(extra, manager) opens extra's "videoUrl" in the TBS
// player with TbsVideo.openVideo, startVideo(activity, type) opens the last video again from that
// activity with "videoType" set, handleCallback() plays the last video again.
package video.player;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.smtt.sdk.TbsVideo;

public class VideoPlayerHelper {
    private final Context context;
    private boolean engineReady;
    private Bundle lastExtra;

    public VideoPlayerHelper(Context context) {
        this.context = context;
    }

    public void loadEngine() {
        engineReady = TbsVideo.canUseTbsPlayer(context);
    }

    public boolean isEngineReady() {
        return engineReady;
    }

    public void play(Bundle extra, VideoManager manager) {
        lastExtra = extra;
        TbsVideo.openVideo(context, extra.getString("videoUrl"), extra);
    }

    public void startVideo(Activity activity, int videoType) {
        if (lastExtra != null) {
            lastExtra.putInt("videoType", videoType);
            TbsVideo.openVideo(activity, lastExtra.getString("videoUrl"), lastExtra);
        }
    }

    public void handleCallback() {
        if (lastExtra != null) {
            TbsVideo.openVideo(context, lastExtra.getString("videoUrl"), lastExtra);
        }
    }
}
