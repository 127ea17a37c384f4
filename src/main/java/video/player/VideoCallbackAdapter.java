/*
 * Adapts Callback to VideoManager: execute() forwards to the manager's helper, which is read
 * afresh on every call.
 */
package video.player;

import app.callback.Callback;

public class VideoCallbackAdapter implements Callback {
	public final VideoManager manager;
	
	public VideoCallbackAdapter(VideoManager manager) {
		this.manager = manager;
	}
	
	@Override
    public void execute() {
		// 适配方法一定是操作原VideoManager对象
		manager.helper.handleCallback();
    }
}
