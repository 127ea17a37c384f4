package video.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import app.callback.Callback;
import sdk.browser.api.video.callback.VideoCallback;

public class VideoManager {
	public static VideoManager instance;
	public Context appContext;
	public VideoPlayerHelper helper = null;

	public Callback playerCallback;
	public VideoCallback videoCallback;

	public VideoManager(Context context) {
		// Only the application context is kept, so this long-lived singleton never holds on to a
		// caller's Activity.
		appContext = context.getApplicationContext();
		helper = new VideoPlayerHelper(appContext);
	}

	/**
	 * 获取VideoManager实例.
	 * 
	 * @param context
	 * @return
	 */
	public static synchronized VideoManager getInstance(
			Context context) {
		// Only the first call's context builds the instance. The context passed to any later call
		// is ignored.
		if (instance == null) {
			instance = new VideoManager(context);
		}
		return instance;
	}

	/**
	 * 启动视频播放器.
	 * 
	 * @param activity
	 * @param videoType
	 */
	public void startVideo(Activity activity, int videoType) {
		helper.startVideo(activity, videoType);
	}

	/**
	 * 检查播放引擎资源是否已准备完毕.
	 * 
	 * @return true if the resource is ready; false otherwise.
	 */
	public boolean isReady() {
		// The engine is loaded before the check, so this call may do loading work rather than only
		// report state.
		helper.loadEngine();
		return helper.isEngineReady();
	}

	/**
	 * 播放视频.
	 * 
	 * @param videoUrl
	 *            视频URL
	 * @param extra
	 *            用于自定义的键值对
	 * @param callback
	 *            回调接口，可传null.
	 * @return true if it works successfully.
	 */
	public boolean play(String videoUrl, Bundle extra, VideoCallback callback) {
		// The caller's Bundle is changed in place. An empty URL leaves any existing "videoUrl"
		// entry as it was.
		if (extra == null) {
			extra = new Bundle();
		}

		if (!TextUtils.isEmpty(videoUrl)) {
			extra.putString("videoUrl", videoUrl);
		}

		if(callback != null) {

			helper.loadEngine();
			// If the engine is not ready, this returns false before the stored callbacks are
			// replaced.
			if(!helper.isEngineReady())
				return false;
			
			// Replaces any earlier callback, so onActivityResult reaches only the latest one.
			videoCallback = callback;
			playerCallback = new VideoCallbackAdapter(this);
			videoCallback.setCallback(playerCallback);
			extra.putInt("callMode", 3);
		} else {
			extra.putInt("callMode", 1);
		}
		
		// The helper gets this manager only in callMode 3, when a callback was given.
		helper.play(extra, callback == null ? null : this);
		
		return true;
	}

	/**
	 * 将活动结果转发给{@link VideoCallback#onActivityResult(int, int, Intent)}.
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(videoCallback != null) {
			videoCallback.onActivityResult(requestCode, resultCode, data);
		}
	}

}
