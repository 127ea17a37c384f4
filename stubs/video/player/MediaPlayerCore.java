// Stand-in for the TBS SDK's package-private media player core (com.tencent.smtt.sdk.n in tbssdk) that
// PlayerWrapper drives: an android.media.MediaPlayer reporting to a PlayerWrapper.PlayerEventListener.
package video.player;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Surface;

import java.io.IOException;

/**
 * Drives one android.media.MediaPlayer and forwards its prepared, completion, size-change and
 * error callbacks, plus stop and volume changes, to the listener given to setListener. open resets
 * the player, then prepares asynchronously, and reports setup failures as "open" errors.
 */
public class MediaPlayerCore {
    private final MediaPlayer player = new MediaPlayer();
    private PlayerWrapper.PlayerEventListener listener;
    private float volume = 1f;

    public MediaPlayerCore() {
        player.setOnPreparedListener(mp -> {
            if (listener != null) {
                listener.onPrepared();
            }
        });
        player.setOnCompletionListener(mp -> {
            if (listener != null) {
                listener.onCompletion();
            }
        });
        player.setOnVideoSizeChangedListener((mp, width, height) -> {
            if (listener != null) {
                listener.onSizeChanged(width, height);
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            if (listener != null) {
                listener.onError("player", what, extra, null);
            }
            return true;
        });
    }

    public void open(String url, Bundle extra) {
        try {
            player.reset();
            player.setDataSource(url);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            if (listener != null) {
                listener.onError("open", 0, 0, e);
            }
        }
    }

    public void setListener(PlayerWrapper.PlayerEventListener listener) {
        this.listener = listener;
    }

    public void play() {
        player.start();
    }

    public void setSurfaceTexture(SurfaceTexture st) {
        player.setSurface(st == null ? null : new Surface(st));
    }

    public void stop() {
        player.stop();
        if (listener != null) {
            listener.onStopped();
        }
    }

    public void release() {
        player.release();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public void setVolume(float ratio) {
        volume = ratio;
        player.setVolume(ratio, ratio);
        if (listener != null) {
            listener.onVolumeChanged(ratio);
        }
    }

    public float getVolume() {
        return volume;
    }

    /** The picture's scaling belongs to whoever owns the surface; nothing to do here. */
    public void setScaleMode(int mode) {
    }

    /** The picture's placement belongs to whoever owns the surface; nothing to do here. */
    public void setDisplayMode(int mode) {
    }

    public void seekTo(long pos) {
        player.seekTo((int) pos);
    }
}
