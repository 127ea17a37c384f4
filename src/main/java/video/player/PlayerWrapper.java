/*
 * Wraps one MediaPlayerCore and forwards each call unchanged to it, adding no checks, state or
 * threading of its own. The nested interface declares the events a player reports back, from
 * preparation and errors to progress and buffering statistics.
 */
package video.player;

import android.graphics.SurfaceTexture;
import android.os.Bundle;

/**
 * 视频播放器Wrapper.
 */
public class PlayerWrapper {
	/**
	 * Public and reassignable; every method reads it at call time, so a null here, whether from
	 * the constructor or set later, fails on the next call.
	 */
	public MediaPlayerCore player = null;
	
	public interface PlayerEventListener {
		static final int EVENT_0 = 0;
		static final int EVENT_1 = 1;
		static final int EVENT_2 = 2;
		static final int EVENT_3 = 3;
		static final int EVENT_101 = 101;
		static final int EVENT_102 = 102;
		static final int EVENT_103 = 103;
		static final int EVENT_104 = 104;
		static final int EVENT_700 = 700;
		static final int EVENT_701 = 701;
		static final int EVENT_702 = 702;
		static final int EVENT_703 = 703;
		static final int EVENT_751 = 751;
		static final int EVENT_752 = 752;
		static final int EVENT_790 = 790;
		static final int EVENT_800 = 800;
		static final int EVENT_801 = 801;
		static final int EVENT_802 = 802;
		static final int EVENT_803 = 803;
		static final int EVENT_900 = 900;
		static final int EVENT_901 = 901;
		static final int EVENT_902 = 902;
		
		void onPrepared();
		void onMessage(String msg);
		/**
		 * Errors carry a category string, two ints and a Throwable, letting one callback cover
		 * failures of different kinds.
		 */
		void onError(String category, int what, int extra, Throwable e);
		void onStopped();
		void onCompletion();
		void onSizeChanged(int width, int height);
		void onVolumeChanged(float ratio);
		void onInfo(int what, Object args);
		void onProgress(long pos);
		void onStatsReport(long pos, int videoCached, int videoTotal, int audioCached, int audioTotal);
		void onBufferUpdate(long bytesPerSed);
	}

	public PlayerWrapper(MediaPlayerCore player) {
		this.player = player;
	}
	
	public void open(String url, Bundle extra) {
		player.open(url, extra);
	}
	
	/**
	 * The listener goes straight to the player; the wrapper keeps no copy, so replacing player
	 * drops the registration.
	 */
	public void setListener(PlayerEventListener listener) {
		player.setListener(listener);
	}
	
	public void play() {
		player.play();
	}

	public void setSurfaceTexture(SurfaceTexture st) {
		player.setSurfaceTexture(st);
	}

	public void stop() {
		player.stop();
	}

	public void release() {
		player.release();
	}
	
	public boolean isPlaying() {
		return player.isPlaying();
	}
	
	/**
	 * 设置播放音量
	 * **/
	public void setVolume(float ratio) {
		player.setVolume(ratio);
	}
	
	public float getVolume() {
		return player.getVolume();
	}
	
	/**
	 * 设置缩放模式
	 * **/
	public void setScaleMode(int mode) {
		player.setScaleMode(mode);
	}
	
	public void setDisplayMode(int mode) {
		player.setDisplayMode(mode);
	}
	
	/**
	 * 定位到指定位置
	 * **/
	public void seekTo(long pos) {
		player.seekTo(pos);
	}
}
